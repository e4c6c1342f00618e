package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The main screen's root, set by MainActivity: the main surface with the tab bar, driven by
 * [viewModel]'s state. The overlays and the destination screens that PaywallScreen hosts join here
 * as their jobs come into the build.
 */
@Composable
fun MainScreen(viewModel: WallpaperCatalogViewModel) {
    val appState by viewModel.state.collectAsState()
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Box(Modifier.fillMaxSize()) {
            NavigationBottomPill(
                appState.destination,
                viewModel::tabPressed,
                null,
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(horizontal = 14.dp, vertical = 12.dp),
            )
        }
    }
}
