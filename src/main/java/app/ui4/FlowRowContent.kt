/*
 * Draws the onboarding filter chips inside a FlowRow, with categories taken from the current state
 * and looks from LookType.all. Each chip reads its selection from state.value, and a click writes
 * to the onboarding controller's stateFlow rather than to state. Chips are enabled only when the
 * enabled flag is false.
 */
package app.ui4

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.wallpaper5.LookType
import kotlinx.coroutines.flow.update

class FlowRowContent(
    private val state: MutableState<OnboardingState>,
    private val viewModel: WallpaperCatalogViewModel,
    private val enabled: Boolean
) {
    /**
     * Takes the same three values in a different order and passes them to the primary constructor.
     */
    constructor(
        enabled: Boolean,
        viewModel: WallpaperCatalogViewModel,
        state: MutableState<OnboardingState>
    ) : this(state, viewModel, enabled)

    @Composable
    fun FlowRowScope.Categories() {
        // Categories are matched by originalName but labelled with name. A click replaces the
        // selection with a one-element set, so each click leaves exactly one category selected.
        state.value.categories.forEach { category ->
            FilterChip(
                selected = category.originalName in state.value.selected,
                onClick = { viewModel.onboardingController.stateFlow.update { it.copy(selected = setOf(category.originalName)) } },
                label = { Text(category.name) },
                enabled = !enabled
            )
        }
    }

    @Composable
    fun FlowRowScope.Looks() {
        for (look in LookType.all) {
            // The test tag is built from look.id, giving "personal-look-" followed by the id.
            FilterChip(
                selected = state.value.personalLook == look,
                onClick = { viewModel.onboardingController.stateFlow.update { it.copy(personalLook = look) } },
                label = { Text(look.title) },
                modifier = Modifier.testTag("personal-look-${look.id}"),
                enabled = !enabled
            )
        }
    }
}
