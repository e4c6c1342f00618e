/*
 * Lays out a catalog screen by the width the enclosing BoxWithConstraints offers. At 840dp or more
 * it shows a side pane beside the current page and starts an effect that restarts when the ready
 * flag or the selected page changes. Below that width it shows the page alone. In both layouts the
 * page sits in a saveable state holder keyed by the page name, so each page keeps its own saved UI
 * state while another page is shown.
 */
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp

/** Wide layouts show the side pane next to the page content; narrow ones show the page content alone. */
class BoxContent(
    private val source: UiState,
    private val minWidth: Float,
    private val owner: CatalogViewModel,
    private val compact: Boolean,
    private val selectionState: MutableState<GallerySelection>,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(scope: BoxWithConstraintsScope) {
        when {
            // 840dp is inclusive: an 840dp-wide box takes the two-pane branch, while an 839dp box
            // shows the page alone.
            scope.maxWidth >= 840.dp -> {
                val ready = source.ready
                val page = selectionState.value.page

                // Kept across recompositions and rebuilt only when source, owner or selectionState
                // is a different object, so the effect block stays the same instance between page
                // changes.
                val h = remember(source, owner, selectionState) {
                    CategoryComposables(source, owner, selectionState, null, 0)
                }

                // Keyed on ready and page, so the running block is cancelled and launched again
                // each time either value changes.
                LaunchedEffect(
                    ready,
                    page,
                    block = h,
                )

                Row(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The side pane takes 0.4 of the row's weight and requests a width of
                    // 340–480dp. It is clipped so its content cannot draw over the page area.
                    Box(
                        modifier = Modifier
                            .weight(0.4f)
                            .widthIn(340.dp, 480.dp)
                            .fillMaxHeight()
                            .clipToBounds(),
                    ) {
                        SidePane(
                            source,
                            minWidth,
                            owner,
                            compact,
                            selectionState.value,
                        )
                    }

                    val stateHolder = rememberSaveableStateHolder()
                    Box(
                        modifier = Modifier.weight(0.6f).fillMaxHeight(),
                    ) {
                        stateHolder.SaveableStateProvider(
                            selectionState.value.page.name,
                            rememberComposableLambda(
                                -1037759849,
                                true,
                                PageContent(source, minWidth, owner, compact, selectionState),
                            ),
                        )
                    }
                }
            }

            else -> {
                rememberSaveableStateHolder().SaveableStateProvider(
                    selectionState.value.page.name,
                    rememberComposableLambda(
                        598812271,
                        true,
                        PageContent(source, minWidth, owner, compact, selectionState),
                    ),
                )
            }
        }
    }
}
