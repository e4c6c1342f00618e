package c1;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Stand-in for TypographyKt under its shrunk name: `a` is LocalTypography.
public final class s9_2 {
    private s9_2() {}
    public static final ProvidableCompositionLocal a = TypographyKt.getLocalTypography();
}
