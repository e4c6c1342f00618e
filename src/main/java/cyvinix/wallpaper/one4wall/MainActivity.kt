package cyvinix.wallpaper.one4wall

import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.ActionDispatcher
import app.tasks.TaskDispatcher
import app.ui4.AppTheme
import app.ui4.LocalLivePicker
import app.ui4.MainRoot
import app.ui4.RewardActionHandler
import app.ui4.WallpaperCatalogViewModel
import app.ui4.isDarkTheme
import app.ui4.setLightSystemBars
import app.wallpaper4.LocaleUtils

/** The launcher activity: shows the main screen inside the app's theme. */
class MainActivity : ComponentActivity() {
    /** ActionDispatcher kind 3: the view model from this activity's store and factory. */
    val viewModel: WallpaperCatalogViewModel by lazy { ActionDispatcher(this, 3).invoke() as WallpaperCatalogViewModel }
    val viewModelFactory: ViewModelProvider.Factory get() = defaultViewModelProviderFactory

    /** Below API 33 the app's language is the one stored by LocaleUtils.setAppLanguage. */
    override fun attachBaseContext(base: Context) = super.attachBaseContext(LocaleUtils.wrapContext(base))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intents that start the activity or reach it while it runs (deep links, reminder taps) go
        // to the app's intent handler, unless the activity is finishing (TaskDispatcher kind 24); a start
        // from Recents brings back the task's first intent, which was handled then.
        if (savedInstanceState == null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) TaskDispatcher(24, this, intent).run()
        addOnNewIntentListener { intent -> TaskDispatcher(24, this, intent).run() }
        // Ads for a free user: consent, then the ads that AdManager paces.
        viewModel.startAds(this)
        setContent {
            val state by viewModel.state.collectAsState()
            val livePicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardActionHandler(viewModel, 2))
            CompositionLocalProvider(LocalLivePicker provides livePicker) {
                AppTheme(state.theme, state.accent, state.materialYou) {
                    // Where the window reaches under the bars (Android 15 on, for this target), their icons are dark over
                    // the light theme's background and light over the dark one; below, the bars keep the window theme's dark colour.
                    val light = !isDarkTheme()
                    SideEffect { if (Build.VERSION.SDK_INT >= 35) window.setLightSystemBars(light) }
                    MainRoot(this, viewModel)
                }
            }
        }
    }
}
