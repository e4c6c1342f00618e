package cyvinix.wallpaper.one4wall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui4.AppTheme

/** The launcher activity: shows the main screen inside the app's theme. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intents that reach the running activity (deep links, reminder taps) go to the app's
        // intent handler, unless the activity is finishing.
        addOnNewIntentListener { intent ->
            if (!isFinishing) (application as One4WallApplication).getIntentHandler().handle(intent)
        }
        setContent {
            AppTheme("Dark", null, false) {}
        }
    }
}
