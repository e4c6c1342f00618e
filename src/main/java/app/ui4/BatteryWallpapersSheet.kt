/*
 * Builds the lazy-grid body of the battery wallpapers sheet and hands it back as a column-scoped
 * composable. The grid's items come from batteryWallpaperItems. The mutable flags and the request
 * counter it receives are passed straight through, so that function and whoever owns those states
 * share them.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The item lambda is rebuilt only when one of the seven keys given to remember changes. The
 * controller and the five mutable states are captured from the composition that last rebuilt it.
 */
internal fun batteryWallpapersSheetContent(
    gridState: LazyGridState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    state: UiState,
    batteryLevel: Float,
    onAction: () -> Unit,
    scope: CoroutineScope,
    viewModel: WallpaperCatalogViewModel,
    controller: v1.o_2,
    listState: MutableState<Boolean>,
    selectedState: MutableState<Boolean>,
    dismissState: MutableState<Boolean>,
    sheetVisible: MutableState<Boolean>,
    requestCounter: MutableIntState,
): @Composable ColumnScope.() -> Unit = {
    val content: LazyGridScope.() -> Unit = remember(
        onDismiss,
        onConfirm,
        state,
        batteryLevel,
        onAction,
        scope,
        viewModel,
    ) {
        {
            // The argument order here differs from this function's own parameter order, so check
            // the callee's signature when adding parameters.
            batteryWallpaperItems(
                controller,
                onConfirm,
                onDismiss,
                listState,
                state,
                batteryLevel,
                onAction,
                scope,
                viewModel,
                selectedState,
                dismissState,
                sheetVisible,
                requestCounter,
            )
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(104.dp),
        modifier = Modifier.fillMaxWidth().testTag("battery-wallpapers"),
        state = gridState,
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}
