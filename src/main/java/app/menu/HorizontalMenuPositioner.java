/*
 * Computes a menu's horizontal pixel position from an anchor rectangle. It combines the anchor's
 * left edge, the anchor alignment's point across the anchor width, the negated menu alignment
 * point across the menu width, and an offset that is mirrored outside left-to-right layouts.
 * Equality compares both alignments and the offset; hashing reads their biases and the offset.
 */
package app.menu;

import app.hashing.HashCombiner;

import app.math.StringFormatter;

import app.uicore.HorizontalAlignment;

import app.unit.Direction;

import app.unit.PixelRect;

public final class HorizontalMenuPositioner implements HorizontalMenuPosition {
    public final HorizontalAlignment menuAlignment;
    public final HorizontalAlignment anchorAlignment;
    public final int offset;

    public HorizontalMenuPositioner(HorizontalAlignment menuAlignment, HorizontalAlignment anchorAlignment, int i) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = i;
    }

    @Override
    public final int position(PixelRect anchorBounds, long j, int i, Direction layoutDirection) {
        int anchorWidth = anchorBounds.width();
        int anchorOffset = this.anchorAlignment.align(0, anchorWidth, layoutDirection);
        // Negated so that the menu's own alignment point is subtracted, pulling the menu back by
        // that amount relative to the anchor point.
        int menuShift = -this.menuAlignment.align(0, i, layoutDirection);
        Direction layoutDirection2 = Direction.Ltr;
        int i2 = this.offset;
        // The offset keeps its sign only for Ltr; any other direction passes it negated, so an
        // offset of 8 becomes -8.
        return StringFormatter.combine(anchorBounds.left, anchorOffset, menuShift, layoutDirection == layoutDirection2 ? i2 : -i2);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalMenuPositioner) {
            HorizontalMenuPositioner horizontalMenuPositioner = (HorizontalMenuPositioner) obj;
            if (this.menuAlignment.equals(horizontalMenuPositioner.menuAlignment) && this.anchorAlignment.equals(horizontalMenuPositioner.anchorAlignment) && this.offset == horizontalMenuPositioner.offset) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the menu bias and then the anchor bias with multiplier 31, then adds the offset's
        // hash.
        return Integer.hashCode(this.offset) + HashCombiner.mixFloat(this.anchorAlignment.bias, Float.hashCode(this.menuAlignment.bias) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        return HashCombiner.appendClosing(sb, this.offset, ')');
    }
}
