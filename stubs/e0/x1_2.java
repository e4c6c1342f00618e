package e0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

// Stand-in for RowKt.rowMeasurePolicy under its shrunk name (published but internal to Kotlin).
public final class x1_2 {
    private x1_2() {}
    public static y1_2 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, h1.h0_2 c, int changed) {
        y1_2 policy = new y1_2(RowKt.rowMeasurePolicy(arrangement, alignment, c.composer, 0));
        c.sync();
        return policy;
    }
}
