/*
 * Applies one gesture step to a BatteryPlacement. It reads the current placement from sizeState,
 * shifts it by the pan, multiplies its size by the zoom, adds the rotation, clamps the copy and
 * writes it to outputState. Nothing is written while the CreationState in offsetState reports
 * busy.
 */
package app.ui4;

import app.wallpaper5.BatteryPlacement;

public final class DragOffsetUpdater implements kotlin.jvm.functions.Function4 {
    public final long size;
    public final h1.y0_2 offsetState;
    public final h1.y0_2 sizeState;
    public final h1.y0_2 outputState;

    public DragOffsetUpdater(long size, h1.y0_2 offsetState, h1.y0_2 sizeState, h1.y0_2 outputState) {
        this.size = size;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
        this.outputState = outputState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        d2.b_2 centroid = (d2.b_2) obj;
        // pan is a packed long: the upper 32 bits hold the x float's bits and the lower 32 bits
        // hold the y float's bits.
        long pan = ((d2.b_2) obj2).a;
        float zoom = ((Number) obj3).floatValue();
        float rotation = ((Number) obj4).floatValue();
        if (!((CreationState) this.offsetState.getValue()).busy) {
            // Pan is normalized by the packed container size; zoom scales the width and rotation accumulates.
            BatteryPlacement placement = (BatteryPlacement) this.sizeState.getValue();
            // size packs width and height as two ints. For example, a pan of 50 on x over a width
            // of 1000 adds 0.05 to x, and a zoom of 1.1 turns size 0.2 into 0.22. The asset and
            // mirrored values are copied unchanged.
            this.outputState.setValue(placement.copy(placement.getAsset(), placement.getX() + (Float.intBitsToFloat((int) (pan >> 32)) / ((int) (this.size >> 32))), placement.getY() + (Float.intBitsToFloat((int) (pan & 4294967295L)) / ((int) (this.size & 4294967295L))), placement.getSize() * zoom, placement.getRotation() + rotation, placement.getMirrored()).clamped());
        }
        return xm.b0_2.a;
    }
}
