/*
 * Value holder for an update notice (version, title, message, changelog list and mandatory flag);
 * equals, hashCode and toString all cover the five fields.
 */
package app.wallpaper5;

import java.util.ArrayList;
import m3.ToStringHelper;
import rh.HashCombiner;

public final class AppUpdateNotice {
    public final ArrayList changelog;
    public final boolean mandatory;
    public final String message;
    public final String title;
    public final String version;

    public AppUpdateNotice(String version, String title, String message, ArrayList changelog, boolean mandatory) {
        this.version = version;
        this.title = title;
        this.message = message;
        this.changelog = changelog;
        this.mandatory = mandatory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppUpdateNotice) {
                AppUpdateNotice appUpdateNotice = (AppUpdateNotice) obj;
                // The three strings and the changelog must be non-null, since equals and hashCode
                // call methods on them directly. Changelog equality is element by element and
                // order-sensitive.
                return this.version.equals(appUpdateNotice.version) && this.title.equals(appUpdateNotice.title) && this.message.equals(appUpdateNotice.message) && this.changelog.equals(appUpdateNotice.changelog) && this.mandatory == appUpdateNotice.mandatory;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines version, title, message and changelog with factor 31, then adds the mandatory
        // flag's hash without a further multiply.
        return Boolean.hashCode(this.mandatory) + ((this.changelog.hashCode() + HashCombiner.combineString(HashCombiner.combineString(this.version.hashCode() * 31, 31, this.title), 31, this.message)) * 31);
    }

    @Override
    public final String toString() {
        // Fields appear in constructor order, with mandatory last.
        return ToStringHelper.finish(com.google.android.gms.internal.consent_sdk.l6_2.r("AppUpdateNotice(version=", this.version, ", title=", this.title, ", message=").append(this.message).append(", changelog=").append(this.changelog).append(", mandatory="), this.mandatory, ")");
    }
}
