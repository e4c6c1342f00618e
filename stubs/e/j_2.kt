// activity-compose's ManagedActivityResultLauncher under its shrunk name: a(input) launches the
// launcher's contract with input (it is the translator's app.launcher.ContentHolder). Wraps the real launcher that rememberLauncherForActivityResult gives.
package e

import androidx.activity.result.ActivityResultLauncher

class j_2(private val launcher: ActivityResultLauncher<*>) : app.launcher.ContentHolder {
    @Suppress("UNCHECKED_CAST")
    override fun a(input: Any?) = (launcher as ActivityResultLauncher<Any?>).launch(input)
}
