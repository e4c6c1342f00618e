/*
 * Immutable set of ad switches and limits: five enable flags and seven integer thresholds for
 * native, interstitial, rewarded and app-open ads, plus a DEFAULTS map keyed by setting name with
 * fallback values. Instances are plain values. equals, hashCode and toString all cover the same
 * twelve fields, so two configurations built from the same inputs compare equal and hash alike.
 */
package app.wallpaper5;

import e8.StringBuilderUtils;
import rh.HashCombiner;
import kotlin.Pair;

public final class AdsConfiguration {
    /**
     * Fallback values in constructor order. All five flags default to true. Numbers are boxed as
     * Long, not Integer, while the matching fields are int. For example,
     * app_open_cooldown_seconds_android is 14400 seconds (four hours) and interstitial_min_seconds
     * is 60.
     */
    public static final java.util.Map<String, Object> DEFAULTS = ym.y_2.h(new Pair[]{new Pair("ads_enabled", Boolean.TRUE), new Pair("native_ads_enabled", Boolean.TRUE), new Pair("interstitial_ads_enabled", Boolean.TRUE), new Pair("rewarded_ads_enabled", Boolean.TRUE), new Pair("app_open_ads_enabled", Boolean.TRUE), new Pair("android_native_rows_per_ad", 10L), new Pair("interstitial_downloads_android", 3L), new Pair("interstitial_min_seconds", 60L), new Pair("app_open_min_background_seconds_android", 120L), new Pair("app_open_cooldown_seconds_android", 14400L), new Pair("app_open_daily_cap_android", 2L), new Pair("app_open_min_previous_opens_android", 2L)});
    public final boolean adsEnabled;
    public final int appOpenCooldownSeconds;
    public final int appOpenDailyCap;
    public final boolean appOpenAdsEnabled;
    public final int appOpenPreviousOpens;
    public final int backgroundSeconds;
    public final int interstitialDownloads;
    public final int interstitialSeconds;
    public final boolean interstitialAdsEnabled;
    public final boolean nativeAdsEnabled;
    public final int nativeRowsPerAd;
    public final boolean rewardedAdsEnabled;

    /**
     * Parameters follow the DEFAULTS key order, not the field declaration order. The seven
     * trailing parameters are all int, so swapping two of them still compiles and yields a wrong
     * configuration. No range checks are made: zero or negative counts and seconds are stored as
     * given.
     */
    public AdsConfiguration(boolean adsEnabled, boolean nativeAdsEnabled, boolean interstitialAdsEnabled, boolean rewardedAdsEnabled, boolean appOpenAdsEnabled, int nativeRowsPerAd, int interstitialDownloads, int interstitialSeconds, int backgroundSeconds, int appOpenCooldownSeconds, int appOpenDailyCap, int appOpenPreviousOpens) {
        this.adsEnabled = adsEnabled;
        this.nativeAdsEnabled = nativeAdsEnabled;
        this.interstitialAdsEnabled = interstitialAdsEnabled;
        this.rewardedAdsEnabled = rewardedAdsEnabled;
        this.appOpenAdsEnabled = appOpenAdsEnabled;
        this.nativeRowsPerAd = nativeRowsPerAd;
        this.interstitialDownloads = interstitialDownloads;
        this.interstitialSeconds = interstitialSeconds;
        this.backgroundSeconds = backgroundSeconds;
        this.appOpenCooldownSeconds = appOpenCooldownSeconds;
        this.appOpenDailyCap = appOpenDailyCap;
        this.appOpenPreviousOpens = appOpenPreviousOpens;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits to true. Any other type, including null, gives false;
        // otherwise every one of the twelve fields must match.
        if (this != obj) {
            if (obj instanceof AdsConfiguration) {
                AdsConfiguration adsConfiguration = (AdsConfiguration) obj;
                return this.adsEnabled == adsConfiguration.adsEnabled && this.nativeAdsEnabled == adsConfiguration.nativeAdsEnabled && this.interstitialAdsEnabled == adsConfiguration.interstitialAdsEnabled && this.rewardedAdsEnabled == adsConfiguration.rewardedAdsEnabled && this.appOpenAdsEnabled == adsConfiguration.appOpenAdsEnabled && this.nativeRowsPerAd == adsConfiguration.nativeRowsPerAd && this.interstitialDownloads == adsConfiguration.interstitialDownloads && this.interstitialSeconds == adsConfiguration.interstitialSeconds && this.backgroundSeconds == adsConfiguration.backgroundSeconds && this.appOpenCooldownSeconds == adsConfiguration.appOpenCooldownSeconds && this.appOpenDailyCap == adsConfiguration.appOpenDailyCap && this.appOpenPreviousOpens == adsConfiguration.appOpenPreviousOpens;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in constructor order. It starts from adsEnabled's hash times 31, passes
        // each later field through a HashCombiner call with factor 31, and adds
        // appOpenPreviousOpens last without a further multiply. Int overflow simply wraps.
        return Integer.hashCode(this.appOpenPreviousOpens) + HashCombiner.combineInt(this.appOpenDailyCap, HashCombiner.combineInt(this.appOpenCooldownSeconds, HashCombiner.combineInt(this.backgroundSeconds, HashCombiner.combineInt(this.interstitialSeconds, HashCombiner.combineInt(this.interstitialDownloads, HashCombiner.combineInt(this.nativeRowsPerAd, HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(Boolean.hashCode(this.adsEnabled) * 31, 31, this.nativeAdsEnabled), 31, this.interstitialAdsEnabled), 31, this.rewardedAdsEnabled), 31, this.appOpenAdsEnabled), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels are shortened (enabled=, native=, downloads=) and differ from the field names, so
        // log text does not map one-to-one onto fields.
        StringBuilder sb = new StringBuilder("AdsConfiguration(enabled=");
        sb.append(this.adsEnabled);
        sb.append(", native=");
        sb.append(this.nativeAdsEnabled);
        sb.append(", interstitial=");
        sb.append(this.interstitialAdsEnabled);
        sb.append(", rewarded=");
        sb.append(this.rewardedAdsEnabled);
        sb.append(", appOpen=");
        sb.append(this.appOpenAdsEnabled);
        sb.append(", nativeRows=");
        sb.append(this.nativeRowsPerAd);
        sb.append(", downloads=");
        StringBuilderUtils.appendPair(this.interstitialDownloads, this.interstitialSeconds, ", interstitialSeconds=", ", backgroundSeconds=", sb);
        StringBuilderUtils.appendPair(this.backgroundSeconds, this.appOpenCooldownSeconds, ", appOpenCooldownSeconds=", ", appOpenDailyCap=", sb);
        // The appOpenDailyCap label is supplied as the last string argument of the appendPair call
        // above, so only the value is appended here.
        return sb.append(this.appOpenDailyCap).append(", previousOpens=").append(this.appOpenPreviousOpens).append(")").toString();
    }
}
