package app.ui4

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

// The parts that the first commit's settings content (SettingsContent2) calls.

/** The settings content's state and view model: the main screen's (CatalogScreenLambda hands in these). */
typealias SettingsUiState = AppState
typealias SettingsViewModel = WallpaperCatalogViewModel

/** Lowered content (kind 0): the name of the preview frame [target]. */
class PreviewTargetLabel(private val target: PreviewTarget, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call { Text(target.name) }
        return Unit
    }
}

/** Collection chips, for lowered callers. */
object CollectionComposables {
    /** A collection's chip: [title], shown as chosen when [selected]; [tag] on the chip. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun CollectionChip(title: String, selected: Boolean, tag: String, removable: Boolean, onClick: () -> Any?, modifier: Modifier?, composer: h1.h0_2, changed: Int, defaults: Int) =
        composer.call { FilterChip(selected, { onClick() }, { Text(title) }, (modifier ?: Modifier).testTag(tag)) }
}
