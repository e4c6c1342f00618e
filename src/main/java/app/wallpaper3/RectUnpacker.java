package app.wallpaper3;

import geometry.Rect;

public abstract class RectUnpacker {

    // Each long packs two floats: x in the high 32 bits, y in the low 32 bits.
    public static final Rect unpackRect(long offset, long size) {
        float high  = Float.intBitsToFloat((int) (offset >> 32));
        float low   = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        // size holds width and height, added to the origin. Example: offset (10, 20) and size (30,
        // 40) give Rect(10, 20, 40, 60).
        return new Rect(high, low,
                high + Float.intBitsToFloat((int) (size >> 32)),
                low + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)));
    }
}
