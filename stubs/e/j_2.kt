// activity-compose's ManagedActivityResultLauncher under its shrunk name: an ActivityResultLauncher
// (the first commit's lowered code casts it to one) whose a(input) launches the launcher's contract
// with input (it is the translator's app.launcher.ContentHolder). Wraps the real launcher that rememberLauncherForActivityResult gives.
package e

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

@Suppress("UNCHECKED_CAST")
class j_2(private val launcher: ActivityResultLauncher<*>) : ActivityResultLauncher<Any?>(), app.launcher.ContentHolder {
    override fun a(input: Any?) = launch(input)

    override fun launch(input: Any?, options: ActivityOptionsCompat?) = (launcher as ActivityResultLauncher<Any?>).launch(input, options)

    override fun unregister() = launcher.unregister()

    override val contract: ActivityResultContract<Any?, *> get() = launcher.contract as ActivityResultContract<Any?, *>
}
