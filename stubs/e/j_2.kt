// activity-compose's ManagedActivityResultLauncher under its shrunk name: a(input) launches the
// launcher's contract with input. Wraps the real launcher that rememberLauncherForActivityResult gives.
package e

import androidx.activity.result.ActivityResultLauncher

class j_2(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun a(input: Any?) = (launcher as ActivityResultLauncher<Any?>).launch(input)
}
