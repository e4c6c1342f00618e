package androidx.compose.material3;

import androidx.compose.runtime.ProvidableCompositionLocal;

// Bridge (no library counterpart) for lowered Kotlin code: material3's theme locals are internal
// to Kotlin but public to Java, so Java hands them on.
public final class LoweredMaterialBridge {
    private LoweredMaterialBridge() {}

    public static ProvidableCompositionLocal<ColorScheme> colorScheme() { return ColorSchemeKt.getLocalColorScheme(); }

    public static ProvidableCompositionLocal<Typography> typography() { return TypographyKt.getLocalTypography(); }
}
