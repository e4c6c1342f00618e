/*
 * Maps a tap to one item index. It centres the tap within the sizeProvider's area and tries the
 * items in AngleComparator order. For each item facing the viewer enough, it inverts that item's
 * carouselTransform matrix to test whether the tap lands inside bounds. The first item hit goes to
 * PreviewComposablesKt.handleSelection along with the captured states. When readFlag(callbacks) is
 * set, the tap position is ignored and the index comes from wrapIndex(mapState.o(), itemIndices).
 */
package app.ui4;

import android.graphics.Matrix;

import java.util.Collection;
import java.util.List;

public final class HitTestLambda implements kotlin.jvm.functions.Function1 {
    public final h1.y0_2 animState;
    public final float[] bounds;
    public final h1.y0_2 callbacks;
    public final h1.y0_2 constraints;
    public final boolean enabled;
    public final List itemIndices;
    public final j0.c_2 mapState;
    public final boolean needsRendering;
    public final float padding;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final float scale;
    public final r2.y_2 sizeProvider;
    public final m2.a_2 state;

    public HitTestLambda(boolean enabled, j0.c_2 mapState, r2.y_2 sizeProvider, float[] bounds, float padding, List itemIndices, h1.y0_2 callbacks, e0.w_2 insets, h1.y0_2 constraints, m2.a_2 state, kotlinx.coroutines.CoroutineScope scope, h1.y0_2 animState, boolean needsRendering, float scale) {
        this.enabled = enabled;
        this.mapState = mapState;
        this.sizeProvider = sizeProvider;
        this.bounds = bounds;
        this.padding = padding;
        this.itemIndices = itemIndices;
        this.callbacks = callbacks;
        this.constraints = constraints;
        this.state = state;
        this.scope = scope;
        this.animState = animState;
        this.needsRendering = needsRendering;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        d2.b_2 position = (d2.b_2) obj;
        if (this.enabled && !this.mapState.k.a()) {
            if (PreviewComposablesKt.readFlag(this.callbacks)) {
                PreviewComposablesKt.handleSelection(this.enabled, this.mapState, this.itemIndices, this.constraints, this.callbacks, this.state, this.scope, this.animState, this.needsRendering, PreviewComposablesKt.wrapIndex(this.mapState.o(), this.itemIndices));
            } else {
                r2.n0_2 size = (r2.n0_2) this.sizeProvider;
                // position.a holds x in its high 32 bits and y in its low 32 as float bits, and
                // size.Y holds the integer width and height the same way. Subtracting half the
                // size excess centres the tap on the bounds area. Example: width 1080, bounds[0]
                // 600 and tap x 500 give 500 - 240 = 260.
                float x = Float.intBitsToFloat((int) (position.a >> 32)) - ((((int) (size.Y >> 32)) - this.bounds[0]) / 2.0f);
                float rawY = Float.intBitsToFloat((int) (position.a & 4294967295L)) - ((((int) (size.Y & 4294967295L)) - this.bounds[1]) / 2.0f);
                // y is also shifted up by padding before it is mapped.
                float y = rawY - this.padding;
                List<Number> sortedIndices = (List<Number>) ym.m_2.W(me.s8_2.e((Collection) this.itemIndices), new AngleComparator(this.mapState, this.itemIndices));
                for (Number number : sortedIndices) {
                    int intValue = number.intValue();
                    double angle = (double) PreviewComposablesKt.angleOf(this.mapState, this.itemIndices, intValue);
                    // items turned too far away from the viewer are skipped
                    if (!(((float) Math.cos(angle)) <= 0.08f)) {
                        Matrix matrix = new Matrix();
                        // invert returns false for a non-invertible transform, and that item is
                        // skipped.
                        if (PreviewComposablesKt.carouselTransform(this.scale, this.bounds, this.needsRendering, this.mapState, this.itemIndices, intValue).invert(matrix)) {
                            float[] point = {x, y};
                            matrix.mapPoints(point);
                            float width = this.bounds[0];
                            float localX = point[0];
                            // Both ranges include their edges, so a tap exactly on an item's
                            // border counts as a hit.
                            if (0.0f <= localX && localX <= width) {
                                float height = this.bounds[1];
                                float localY = point[1];
                                if (0.0f <= localY && localY <= height) {
                                    PreviewComposablesKt.handleSelection(this.enabled, this.mapState, this.itemIndices, this.constraints, this.callbacks, this.state, this.scope, this.animState, this.needsRendering, intValue);
                                    // Stops at the first hit, so where items overlap, the one
                                    // earlier in the sorted order wins.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return xm.b0_2.a;
    }
}
