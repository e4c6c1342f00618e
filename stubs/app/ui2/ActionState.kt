package app.ui2

// Another translation's name for the runtime's DisposableEffectScope (the scope of an effect's body).
typealias ActionState = androidx.compose.runtime.DisposableEffectScope
