package app.ui2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;

// Another translation's name for material3's MaterialTheme(colorScheme, motionScheme, shapes, typography,
// content) in its lowered form (show). That overload is internal to Kotlin, so this one is Java. An instance is the
// colour scheme as the consumed local gives it (the shrunk c1.p1_2 is one): secondaryText is onSurfaceVariant.
public class ComposableHolder {
    public final long secondaryText;

    protected ComposableHolder(long secondaryText) {
        this.secondaryText = secondaryText;
    }

    public static void show(ColorScheme colorScheme, Object motionScheme, Shapes shapes, Typography typography, r1.d_2 content,
            app.dispatch2.Composer composer, int changed) {
        h1.h0_2 c = (h1.h0_2) composer;
        MaterialThemeKt.MaterialTheme(colorScheme, (MotionScheme) motionScheme, shapes, typography, content.getC0(), c.composer, 0, 0);
        c.sync();
    }
}
