/*
 * Moves a battery overlay placement by a drag delta, expressed as a fraction of a packed size. The
 * current placement is read from shared mutable state, each axis delta is divided by the matching
 * dimension and added to the old position, and the copied placement is passed through `clamped()`
 * before being stored back.
 */
package app.ui4;

import base.Unit;
import functions.ClickAction;
import app.wallpaper5.BatteryPlacement;
import app.dispatch2.MutableState2;

public final class PanOffsetUpdate implements ClickAction {

    public final float dragX;
    public final float dragY;
    /**
     * The width is in the high 32 bits and the height in the low 32 bits, both read as ints.
     */
    public final long size;
    public final MutableState2 stateHolder;

    public PanOffsetUpdate(float dragX, float dragY, long size, MutableState2 stateHolder) {
        this.dragX = dragX;
        this.dragY = dragY;
        this.size = size;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        MutableState2 holder = stateHolder;
        BatteryPlacement placement = (BatteryPlacement) holder.getValue();

        // Add the drag delta normalized by the packed width and height
        float newX = dragX / ((int) (size >> 32));
        float oldX = ((BatteryPlacement) holder.getValue()).getX();

        float newY = dragY / ((int) (size & 0xFFFFFFFFL));
        float oldY = ((BatteryPlacement) holder.getValue()).getY();

        // Asset, size, rotation and mirroring are copied unchanged; only x and y move.
        BatteryPlacement updated = placement.copy(
            placement.getAsset(), newX + oldX, newY + oldY, placement.getSize(), placement.getRotation(), placement.getMirrored());
        holder.setValue(updated.clamped());

        return Unit.INSTANCE;
    }
}
