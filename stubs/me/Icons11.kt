package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

// Shrunk icon getters of material-icons under their shrunk names, as the small content pieces of
// ScreenContentLambda4 call them, each returning the real icon that its label names (close for the
// clear/stop/close labels, fullscreen, back for closing the preview, search beside "type here"),
// and the two icons that the shrunk code builds itself and caches in a static field (`a`).
object b0_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.AutoAwesome }
object x_2 {
    @JvmStatic fun c(): ImageVector = Icons.Filled.History

    /** A lifecycle effect (WidgetConfigContent kind 4's restart): while [flag] is not false, [owner]'s events go to [callback]. */
    @JvmStatic fun a(flag: Boolean?, key: Any?, owner: androidx.lifecycle.s_2, callback: (Any?) -> Unit, c: h1.h0_2, changed: Int) = c.call {
        androidx.compose.runtime.DisposableEffect(owner, key, flag) {
            val observer = androidx.lifecycle.LifecycleEventObserver { _, event -> if (flag != false) callback(event) }
            owner.real.lifecycle.addObserver(observer)
            onDispose { owner.real.lifecycle.removeObserver(observer) }
        }
    }
}
object o6_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Search }
object s_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Close }
object v8_2 { @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack }
object g0_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Fullscreen }
/** AutoMirrored.Filled.KeyboardArrowLeft once built. */
object x8_2 { @JvmField var a: ImageVector? = null }
/** Filled.Info once built. */
object i0_2 { @JvmField var a: ImageVector? = null }
/** The manage-subscription row's icon (SettingsPageContent). */
object a6_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.CreditCard }
/** AutoMirrored.Filled.Undo once built. */
object b9_2 { @JvmField var a: ImageVector? = null }
/** AutoMirrored.Filled.Redo once built. */
object a9_2 { @JvmField var a: ImageVector? = null }
