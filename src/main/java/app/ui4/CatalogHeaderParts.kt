@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.CatalogSort
import cyvinix.wallpaper.one4wall.R
import kotlin.reflect.KFunction1

// The parts of the catalog header (CatalogItemContent) that it calls with the real composer.

/** Runs real composable content at a lowered call site that holds the real composer. */
internal fun Composer.draw(body: @Composable () -> Unit) = h1.h0_2(this).call(body)

/** Strings looked up by key (LocalizedStrings), for lowered callers. */
object ResourceStrings {
    @JvmStatic
    fun localized(key: String, replacements: Array<out Pair<*, *>>, composer: Composer): String {
        val context = composer.consume(LocalContext)
        return LocalizedStrings.getLocalizedString(context, key, *replacements.map { it.first.toString() to it.second.toString() }.toTypedArray())
    }

    @JvmStatic
    fun localized(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String = localized(key, replacements, composer.composer)

    /** [localized] under the name that the Generate tab's result card (GenerationContent) calls. */
    @JvmStatic
    fun stringByKey(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String = localized(key, replacements, composer)
}

/** The strings by key under the name that GenerationContent reads. */
typealias Localization = ResourceStrings

object SectionHeaders {
    /** A screen's title, with its subtitle under it: the lowered SettingSectionHeader (its action, bit 4, given by no caller). */
    @JvmStatic
    fun header(title: String, modifier: Modifier, subtitle: String?, topPadding: Float, action: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.draw { SettingSectionHeader(title, modifier, subtitle.takeIf { defaults and 4 == 0 }, if (defaults and 8 != 0) 20.dp else topPadding.dp) }

    /** The order of the listing: the current one's label, which opens the menu of [options]. */
    @JvmStatic
    fun sortMenu(options: List<Pair<CatalogSort, String>>, current: CatalogSort, onSelect: KFunction1<CatalogSort, Unit>, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        composer.draw {
            var open by remember { mutableStateOf(false) }
            TextButton({ open = true }, modifier) {
                Text(options.firstOrNull { it.first == current }?.second ?: current.label)
                Icon(Icons.Filled.ArrowDropDown, null)
            }
            DropdownMenu(open, { open = false }) {
                for ((sort, label) in options) DropdownMenuItem({ Text(label) }, { open = false; onSelect(sort) })
            }
        }
}

/** Fixed content of the catalog header. */
object CatalogSingletons {
    @JvmField val searchPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.gallery_search)) }
    @JvmField val searchLeadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, null) }
    @JvmField val favoritesButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.gallery_browse_title)) }
    @JvmField val loadCollectionsButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.catalog_retry)) }
}

/** The search field's trailing icon (kind 4): clears the query while there is one. */
class SearchContent(private val kind: Int, private val state: AppState, private val viewModel: WallpaperCatalogViewModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.draw {
        if (state.search.isNotEmpty()) IconButton({ viewModel.search("") }) { Icon(Icons.Filled.Close, stringResource(R.string.gallery_clear_search)) }
    }
}

/** The Browse header's trailing content (kind 13): the collection picked on the feed, which a tap lets go. */
class TabSelector(private val selectedCollection: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composer.draw {
        val name = selectedCollection.value as? String
        // Kind 14 is the label of the hidden page's cancel button.
        if (kind == 14) Text(stringResource(R.string.cancel))
        else if (name != null) AssistChip({ (selectedCollection as MutableState<Any?>).value = null }, { Text(name) })
    }
}
