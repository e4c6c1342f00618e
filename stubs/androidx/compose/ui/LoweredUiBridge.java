package androidx.compose.ui;

import androidx.compose.runtime.Composer;

// Bridge (no library counterpart) for lowered Kotlin code: materializeModifier is published for
// inline layouts but internal to Kotlin, so Java hands it on.
public final class LoweredUiBridge {
    private LoweredUiBridge() {}

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
