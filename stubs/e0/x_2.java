package e0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

// Stand-in for ColumnKt.columnMeasurePolicy under its shrunk name (published but internal to Kotlin).
public final class x_2 {
    private x_2() {}
    public static z_2 a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, h1.h0_2 c, int changed) {
        z_2 policy = new z_2(ColumnKt.columnMeasurePolicy(arrangement, alignment, c.composer, 0));
        c.sync();
        return policy;
    }
}
