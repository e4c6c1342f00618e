package app.uicore;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.unit.LayoutDirection;

import app.unit.Direction;

// Compose ui's BiasAlignment.Horizontal under a translated name, as Java code names it (bias as a
// field): align hands on to the real one (a right-to-left layout mirrors the bias).
public final class HorizontalAlignment {
    public final float bias;

    public HorizontalAlignment(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space, Direction layoutDirection) {
        return new BiasAlignment.Horizontal(bias).align(size, space, layoutDirection == Direction.Ltr ? LayoutDirection.Ltr : LayoutDirection.Rtl);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HorizontalAlignment && Float.compare(bias, ((HorizontalAlignment) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Horizontal(bias=" + bias + ')';
    }
}
