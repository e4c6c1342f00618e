package y3

import android.view.Window

// Plain stand-in for compose.ui.window's DialogWindowProvider under its shrunk name (the view that
// holds a dialog's content and gives its window). The real dialogs' views implement the real
// interface, not this one, so lowered code that looks for it finds none and goes on without a window.
interface u_2 {
    fun getWindow_2(): Window
}
