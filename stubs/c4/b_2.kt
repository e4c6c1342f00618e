package c4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** androidx.core.content.ContextCompat under its shrunk name: hands on to the real one. */
object b_2 {
    /** checkSelfPermission */
    @JvmStatic fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /** registerReceiver with RECEIVER_EXPORTED (2) or RECEIVER_NOT_EXPORTED (4) */
    @JvmStatic fun c(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, flags)
}
