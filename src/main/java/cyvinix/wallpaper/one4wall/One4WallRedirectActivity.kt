package cyvinix.wallpaper.one4wall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity

/**
 * Shows a toast for the first available option: enabling the plugin,
 * opening Muzei to change the current source, or installing Muzei from
 * the Play Store.
 */
internal class One4WallRedirectActivity : ComponentActivity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openMuzeiIntent = packageManager
            .getLaunchIntentForPackage("net.nurik.roman.muzei")
        val openPlayStoreIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://play.google.com/store/apps/details" +
                "?id=net.nurik.roman.muzei"))
        // Set only after an intent starts and its toast is shown, so list order is the priority and
        // later entries are skipped once one succeeds.
        var startedActivity = false
        for ((intent, text) in listOf(
            f1.a_2.a("cyvinix.wallpaper.one4wall") to
                R.string.toast_enable_one4wall_plugin,
            openMuzeiIntent to R.string.toast_enable_one4wall_source,
            openPlayStoreIntent to R.string.toast_muzei_missing_error)) {
            // Null entries, such as a missing Muzei launch intent, are passed over; an exception
            // leaves the flag false so the next entry is tried.
            if (!startedActivity && intent != null) {
                try {
                    startActivity(intent)
                    Toast.makeText(this@One4WallRedirectActivity,
                        text, Toast.LENGTH_LONG).show()
                    startedActivity = true
                } catch (e: Exception) {
                    Log.v("One4WallRedirect",
                        "Intent $intent failed", e)
                }
            }
        }
        // The Play Store intent is never null, so this runs only when every attempt threw.
        if (!startedActivity) {
            Toast.makeText(this, R.string.toast_play_store_missing_error,
                Toast.LENGTH_LONG).show()
        }
        // The activity has no screen of its own: it closes once it has handed on.
        finish()
    }

    companion object
}
