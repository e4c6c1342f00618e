package app.input

import android.view.View

// Interim stand-in for the first-commit app/input/ImeConfigurator.kt (Compose's EditorInfo setup, left out
// with ValueMapper and the text input classes it needs): the view whose input connection ActionDispatcher
// kind 7 opens. It gives way when the first-commit class comes in.
class ImeConfigurator(@JvmField val view: View)
