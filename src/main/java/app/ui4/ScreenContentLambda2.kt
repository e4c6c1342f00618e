/*
 * Supplies three kinds of screen content behind one composable invoke, picked by a kind code that
 * the public constructor used sets: a horizontal drafts row, a titled section row with an expand
 * button, or the settings list/detail layout. Each constructor packs its typed arguments into the
 * untyped source, owner and target slots, and invoke casts them back for its branch, so the type
 * in each slot depends only on the kind. All kinds share the selected flag and the routeState
 * string. The settings kind adapts to the width of the enclosing BoxWithConstraints.
 */
package app.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

/**
 * The private constructor takes raw slots, so only the three public constructors below can build
 * instances, and each one keeps its kind's slot types consistent with the casts in invoke.
 */
internal class ScreenContentLambda2 private constructor(
    private val kind: Int,
    private val source: Any?,
    private val owner: Any?,
    private val selected: Boolean,
    private val routeState: MutableState<String>,
    private val target: Any?,
) {
    /**
     * Kind 2: source holds the view model, owner holds the list pane lambda and target holds the
     * detail pane lambda.
     */
    constructor(
        routeState: MutableState<String>,
        list: @Composable (String) -> Unit,
        detail: @Composable (String) -> Unit,
        viewModel: WallpaperCatalogViewModel,
        selected: Boolean,
    ) : this(2, viewModel, list, selected, routeState, detail)

    /**
     * Kind 0: source holds the drafts state, owner holds the model and target holds the editing
     * holder.
     */
    constructor(
        drafts: State<*>,
        model: CreationsViewModel,
        selected: Boolean,
        routeState: MutableState<String>,
        editing: MutableState<String?>,
    ) : this(0, drafts, model, selected, routeState, editing)

    /**
     * Kind 1: source holds the section key, owner holds the model and target holds the holder that
     * records which section is expanded.
     */
    constructor(
        model: CreationsViewModel,
        sectionKey: String,
        selected: Boolean,
        routeState: MutableState<String>,
        expandedSection: MutableState<String?>,
    ) : this(1, sectionKey, model, selected, routeState, expandedSection)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: Any,
    ) {
        when (kind) {
            0 -> {
                val drafts = source as State<*>
                val model = owner as CreationsViewModel
                val editing = target as MutableState<String?>
                Text(
                    text = stringResource(R.string.creation_drafts),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    draftItems(drafts, model, selected, routeState, editing)
                }
            }
            1 -> {
                val model = owner as CreationsViewModel
                val sectionKey = source as String
                val expandedSection = target as MutableState<String?>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = localizedString(sectionKey),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Tapping the arrow stores this section's key as the expanded one; this code
                    // only ever sets the value.
                    IconButton(onClick = { expandedSection.value = sectionKey }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                    }
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    sectionItems(model, sectionKey, selected, routeState)
                }
            }
            else -> {
                val viewModel = source as WallpaperCatalogViewModel
                val list = owner.asComposable<@Composable (String) -> Unit>()
                val detail = target.asComposable<@Composable (String) -> Unit>()
                // The settings kind requires a BoxWithConstraintsScope; passing any other scope
                // throws ClassCastException.
                val constraints = scope as BoxWithConstraintsScope
                // For example, a maxWidth of 800dp is wide and shows two panes, while 600dp shows
                // one page at a time.
                val wide = constraints.maxWidth >= 760.dp
                // On narrow screens back returns from a settings page to the settings list.
                BackHandler(enabled = routeState.value != "settings" && !wide) {
                    routeState.value = "settings"
                }
                // In the wide layout the route "settings" means no page is picked, so it is passed
                // to both the list and the detail pane as "theme"; any other route passes through
                // unchanged.
                if (wide) {
                    // Wide layouts show the list and the selected page side by side.
                    val route = if (routeState.value == "settings") "theme" else routeState.value
                    // The list takes 0.42 of the weighted width, kept between 320dp and 460dp, and
                    // the detail box takes the rest by weight.
                    Row(Modifier.fillMaxSize()) {
                        ScreenPane(
                            title = screenTitle(AppScreen.Settings),
                            selected = selected,
                            modifier = Modifier.weight(0.42f).widthIn(min = 320.dp, max = 460.dp),
                            viewModel = viewModel,
                        ) {
                            list(route)
                        }
                        // Keying saved state by route keeps each settings page's saveable values
                        // separate, so leaving a page and coming back restores them.
                        val stateHolder = rememberSaveableStateHolder()
                        Box(Modifier.weight(0.58f).fillMaxHeight()) {
                            stateHolder.SaveableStateProvider(route) {
                                detail(route)
                            }
                        }
                    }
                } else {
                    // On narrow screens the list and each page share one holder keyed by the
                    // current route, so the list's saved state survives a trip into a page and
                    // back.
                    rememberSaveableStateHolder().SaveableStateProvider(routeState.value) {
                        if (routeState.value == "settings") {
                            ScreenPane(
                                title = screenTitle(AppScreen.Settings),
                                selected = selected,
                                viewModel = viewModel,
                            ) {
                                list(routeState.value)
                            }
                        } else {
                            detail(routeState.value)
                        }
                    }
                }
            }
        }
    }

}

/**
 * A stored composable lambda, cast back without Kotlin's arity check: the runtime's composable
 * lambdas answer that check with their first interface's arity (2), so a checked cast to a
 * one-parameter composable lambda failed for every composable lambda that the list/detail got.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.asComposable(): T = this as T
