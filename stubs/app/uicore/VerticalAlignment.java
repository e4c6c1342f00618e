package app.uicore;

import androidx.compose.ui.BiasAlignment;

// Compose ui's BiasAlignment.Vertical under a translated name, as Java code names it (bias as a
// field): align hands on to the real one.
public final class VerticalAlignment {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space) {
        return new BiasAlignment.Vertical(bias).align(size, space);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VerticalAlignment && Float.compare(bias, ((VerticalAlignment) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Vertical(bias=" + bias + ')';
    }
}
