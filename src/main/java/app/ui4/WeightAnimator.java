/*
 * Recomputes a size ratio for the BatteryPlacement held in state when invoked. It keeps asset, x,
 * y and mirrored, and puts the ratio in the fourth copy argument and 0 in the fifth.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import app.wallpaper5.BatteryPlacement;
import kotlin.Unit;

public final class WeightAnimator implements Function0 {
    public final u3.c_2 density;
    public final long size;
    public final h1.y0_2 state;

    public WeightAnimator(u3.c_2 density, long size, h1.y0_2 state) {
        this.density = density;
        this.size = size;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        h1.y0_2 state = this.state;
        BatteryPlacement value = (BatteryPlacement) state.getValue();
        float px = density.e0(64);
        // size packs width in its high 32 bits and height in the low 32. For example, 64 px over a
        // 1080-by-2400 size gives 64/1080 ≈ 0.059, which the clamp raises to 0.06.
        long size = this.size;
        // Ratio of 64dp to the smaller side of the packed width/height, kept within [0.06, 0.45]; the turn back to 0
        state.setValue(value.copy(value.getAsset(), value.getX(), value.getY(),
                ne.ze_2.c(px / Math.min((int) (size >> 32), (int) (size & 0xffffffffL)), 0.06F, 0.45F), 0.0F, value.getMirrored()));
        return Unit.INSTANCE;
    }
}
