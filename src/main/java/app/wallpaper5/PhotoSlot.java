/*
 * Immutable float rectangle (x, y, width, height and rotation) that is compared by value.
 */
package app.wallpaper5;

import rh.HashCombiner;

public final class PhotoSlot {
    public final float height;
    public final float rotation;
    public final float width;
    public final float x;
    public final float y;

    /**
     * No validation is done: negative sizes or NaN values are stored as given.
     */
    public PhotoSlot(float x, float y, float width, float height, float rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoSlot)) {
            return false;
        }
        PhotoSlot photoSlot = (PhotoSlot) obj;
        // Float.compare treats NaN as equal to NaN but 0.0f and -0.0f as different, so slots at x
        // 0.0f and x -0.0f are unequal. This matches Float.hashCode.
        if (Float.compare(this.x, photoSlot.x) != 0 || Float.compare(this.y, photoSlot.y) != 0 || Float.compare(this.width, photoSlot.width) != 0 || Float.compare(this.height, photoSlot.height) != 0 || Float.compare(this.rotation, photoSlot.rotation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds x, y, width and height with factor 31, then adds rotation's hash last.
        return Float.hashCode(this.rotation) + HashCombiner.combineFloat(this.height, HashCombiner.combineFloat(this.width, HashCombiner.combineFloat(this.y, Float.hashCode(this.x) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "PhotoSlot(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + ")";
    }
}
