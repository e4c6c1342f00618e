/*
 * Fills the Daily feed's chip row in a lazy list. An "all" chip comes first, followed by one chip
 * per collection name. Each tap goes through one private selector, which writes both the
 * remembered selection and the view model's collection.
 */
package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui4.AppState
import app.ui4.LocalizedStrings
import app.ui4.WallpaperCatalogViewModel

/**
 * The Daily feed's collection chips (kind 7): "all", then each collection; a tap selects the
 * collection (a second tap on it shows all again) and keeps it in [selectedCollection].
 */
class SelectCollectionLambda(
    private val collections: List<*>,
    private val state: AppState,
    private val selectedCollection: MutableState<*>,
    private val viewModel: WallpaperCatalogViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private fun select(name: String?) {
        (selectedCollection as MutableState<Any?>).value = name
        // Both the held state and the view model get the same value, so the chip row and the feed
        // stay in step.
        viewModel.selectCollection(name)
    }

    override fun invoke(scope: LazyListScope) {
        // The "all" chip is selected only while no collection is chosen, and tapping it clears the
        // choice.
        scope.item { FilterChip(state.collection == null, { select(null) }, { Text(LocalizedStrings.localizedString("all")) }) }
        // Every element must be a String, or the cast throws. Each chip is labelled from
        // collectionLabels, falling back to its raw name.
        scope.items(collections.map { it as String }) { name ->
            FilterChip(
                state.collection == name, { select(if (state.collection == name) null else name) },
                { Text(state.collectionLabels[name] ?: name) }, Modifier.testTag("collection-$name"),
            )
        }
    }
}
