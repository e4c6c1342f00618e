package cyvinix.wallpaper.one4wall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui4.AppTheme

/** The launcher activity: shows the main screen inside the app's theme. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme("Dark", null, false) {}
        }
    }
}
