package e0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

// Stand-in for BoxKt under its shrunk name: `d` is maybeCachedBoxMeasurePolicy, `a` Box(modifier).
public final class p_2 {
    private p_2() {}
    public static v2.r0_2 d(Alignment alignment, boolean propagateMinConstraints) {
        return new v2.r0_2(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
    public static void a(Modifier modifier, h1.h0_2 c, int changed) {
        BoxKt.Box(x1.q_2.real(modifier), c.composer, 0);
        c.sync();
    }
}
