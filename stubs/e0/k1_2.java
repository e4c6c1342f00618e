package e0;

import androidx.compose.foundation.layout.LayoutWeightElement;

// Stand-in for LayoutWeightElement (RowScope/ColumnScope.weight) under its shrunk name.
public final class k1_2 extends x1.q_2 {
    public k1_2(float weight, boolean fill) {
        super(new LayoutWeightElement(weight, fill));
    }
}
