package app.ui4

import access.LayoutInfo
import access.NavLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wallpaper5.AccountState
import app.wallpaper5.NewsItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The main screen's root, set by MainActivity: creates the states the shell takes (the app state,
 * onboarding, the editor, the account, news, promotions, the tabs' saved states, the layout of this
 * window) and hands them to the shell's main surface, NavigationRailContent.
 */
@Composable
fun MainRoot(activity: ComponentActivity, viewModel: WallpaperCatalogViewModel) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val compact = maxWidth < 600.dp
        val layout = remember(compact) { LayoutInfo(if (compact) NavLayout.BottomPill else NavLayout.SideRail) }
        val uiState = viewModel._state.asMutableState()
        val onboarding = remember { mutableStateOf(OnboardingState()) }
        val creation = remember { mutableStateOf(CreationState(null, emptyList(), false, null, false, false, false)) }
        val account = remember { mutableStateOf(AccountState()) }
        val news = remember { mutableStateOf<NewsItem?>(null) }
        val promotion = viewModel.pendingPromotion.asMutableState()
        val sale = viewModel.sale.collectAsState()
        val snackbar = remember { SnackbarHostState() }
        val holder = rememberSaveableStateHolder()
        val tabStates = remember(holder) { u1.e_2(holder) }
        val shell = NavigationRailContent(uiState, layout, compact, viewModel, maxWidth.value, snackbar, onboarding, creation, tabStates, null, news, promotion, account, sale)
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { shell() }
    }
}

/** This flow as composition state: reads follow the flow, writes go to it. */
@Composable
private fun <T> MutableStateFlow<T>.asMutableState(): MutableState<T> {
    val state = collectAsState()
    return remember(this, state) { FlowState(this, state) }
}

private class FlowState<T>(private val flow: MutableStateFlow<T>, private val state: State<T>) : MutableState<T> {
    override var value: T
        get() = state.value
        set(value) { flow.value = value }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
