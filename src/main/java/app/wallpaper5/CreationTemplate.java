/*
 * Value holder for a creation template: id, name, category set, thumbnail and overlay strings, pro
 * flag, integer width and height, and a slot list. equals, hashCode and toString cover all nine
 * fields. Every reference field must be non-null, because each is dereferenced without a check.
 */
package app.wallpaper5;

import e8.StringBuilderUtils;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import rh.HashCombiner;

public final class CreationTemplate {
    public final LinkedHashSet categories;
    public final int height;
    public final String id;
    public final String name;
    public final String overlay;
    public final boolean pro;
    public final ArrayList slots;
    public final String thumbnail;
    public final int width;

    public CreationTemplate(String id, String name, LinkedHashSet categories, String thumbnail, String overlay, boolean pro, int width, int height, ArrayList slots) {
        this.id = id;
        this.name = name;
        this.categories = categories;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.pro = pro;
        this.width = width;
        this.height = height;
        this.slots = slots;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CreationTemplate) {
                CreationTemplate creationTemplate = (CreationTemplate) obj;
                // categories is compared with Set semantics, so two templates whose categories
                // were inserted in different orders are still equal. slots is a list and must
                // match element by element, in order.
                return this.id.equals(creationTemplate.id) && this.name.equals(creationTemplate.name) && this.categories.equals(creationTemplate.categories) && this.thumbnail.equals(creationTemplate.thumbnail) && this.overlay.equals(creationTemplate.overlay) && this.pro == creationTemplate.pro && this.width == creationTemplate.width && this.height == creationTemplate.height && this.slots.equals(creationTemplate.slots);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in constructor order with factor 31 and adds the slots hash last. A set's
        // hash is the sum of its element hashes, so category insertion order does not affect it,
        // which is consistent with equals.
        return this.slots.hashCode() + HashCombiner.combineInt(this.height, HashCombiner.combineInt(this.width, HashCombiner.combineBoolean(HashCombiner.combineString(HashCombiner.combineString((this.categories.hashCode() + HashCombiner.combineString(this.id.hashCode() * 31, 31, this.name)) * 31, 31, this.thumbnail), 31, this.overlay), 31, this.pro), 31), 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        LinkedHashSet categories = this.categories;
        String thumbnail = this.thumbnail;
        String overlay = this.overlay;
        StringBuilder sb = com.google.android.gms.internal.consent_sdk.l6_2.r("CreationTemplate(id=", id, ", name=", name, ", categories=");
        sb.append(categories);
        sb.append(", thumbnail=");
        sb.append(thumbnail);
        sb.append(", overlay=");
        sb.append(overlay);
        sb.append(", pro=");
        sb.append(this.pro);
        sb.append(", width=");
        StringBuilderUtils.appendPair(this.width, this.height, ", height=", ", slots=", sb);
        // The height label comes from the appendPair call, whose last string argument is the slots
        // label; only the slots value and closing bracket follow.
        return sb.append(this.slots).append(")").toString();
    }
}
