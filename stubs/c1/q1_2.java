package c1;

import androidx.compose.material3.ColorSchemeKt;

// Stand-in for ColorSchemeKt under its shrunk name: `a` is LocalColorScheme.
public final class q1_2 {
    private q1_2() {}
    public static final h1.p2_2 a = new h1.p2_2(ColorSchemeKt.getLocalColorScheme());
}
