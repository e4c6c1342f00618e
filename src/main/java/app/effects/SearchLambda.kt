package app.effects

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui4.BrowseState
import app.ui4.WallpaperCatalogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The Browse search field's effect (kind 1): when the browse state asks for the search, the field
 * takes the focus and the keyboard opens; the request is then cleared.
 */
class SearchLambda(
    private val keyboard: SoftwareKeyboardController,
    private val viewModel: WallpaperCatalogViewModel,
    private val searchState: State<BrowseState>,
    private val focusRequester: FocusRequester,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!searchState.value.focusSearch) return
        focusRequester.requestFocus()
        keyboard.show()
        viewModel.browseState.update { it.copy(focusSearch = false) }
    }
}
