package h1

// Compose's DisposableEffectScope under its shrunk name (the real type).
typealias a0_2 = androidx.compose.runtime.DisposableEffectScope
