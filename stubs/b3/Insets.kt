package b3

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window

// androidx.core's window insets helpers under their shrunk names: b_2 is WindowInsetsControllerCompat,
// c_2.d finds the window a view is shown in; d_2.i is a plain stand-in (its real member is not identified) that does nothing.
typealias b_2 = androidx.core.view.WindowInsetsControllerCompat

object c_2 {
    @JvmStatic fun d(view: View): Window? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context.window
            context = context.baseContext
        }
        return null
    }
}

object d_2 {
    @JvmStatic fun i(view: View) {}
}
