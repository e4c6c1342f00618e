package app.ui4

import android.view.View

/** The battery screen's window ([view]) and its packed [size] while an apply runs; the apply's end is posted to it. */
class PendingAccess(val view: View, val size: Long, val kind: Int)
