package c1;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Stand-in for ColorSchemeKt under its shrunk name: `a` is LocalColorScheme.
public final class q1_2 {
    private q1_2() {}
    public static final ProvidableCompositionLocal a = ColorSchemeKt.getLocalColorScheme();
}
