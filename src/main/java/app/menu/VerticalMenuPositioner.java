/*
 * Computes a menu's vertical pixel position. It takes the anchor's top, adds the anchor
 * alignment's point over the anchor height, subtracts the menu alignment's point over the menu
 * height i, and adds a fixed offset. The offset is never mirrored, and no layout direction is
 * involved. Equality compares both alignments and the offset.
 */
package app.menu;

import app.hashing.HashCombiner;

import app.uicore.VerticalAlignment;

import app.unit.PixelRect;

public final class VerticalMenuPositioner implements VerticalMenuPosition {
    public final VerticalAlignment menuAlignment;
    public final VerticalAlignment anchorAlignment;
    public final int offset;

    public VerticalMenuPositioner(VerticalAlignment menuAlignment, VerticalAlignment anchorAlignment, int i) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = i;
    }

    @Override
    public final int position(PixelRect anchorBounds, long j, int i) {
        int anchorHeight = anchorBounds.height();
        // For example, if the anchor alignment yields 20 for a 40-pixel anchor and the menu
        // alignment yields 50 for a 100-pixel menu, then a top of 100 and an offset of 4 give 100
        // + 20 - 50 + 4 = 74.
        return anchorBounds.top + this.anchorAlignment.align(0, anchorHeight) + (-this.menuAlignment.align(0, i)) + this.offset;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VerticalMenuPositioner) {
            VerticalMenuPositioner verticalMenuPositioner = (VerticalMenuPositioner) obj;
            if (this.menuAlignment.equals(verticalMenuPositioner.menuAlignment) && this.anchorAlignment.equals(verticalMenuPositioner.anchorAlignment) && this.offset == verticalMenuPositioner.offset) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes only the two alignments' biases, combined with multiplier 31, plus the offset's
        // hash.
        return Integer.hashCode(this.offset) + HashCombiner.mixFloat(this.anchorAlignment.bias, Float.hashCode(this.menuAlignment.bias) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        // The offset is appended as an int, and the text is closed with a parenthesis.
        return HashCombiner.appendClosing(sb, this.offset, ')');
    }
}
