/*
 * Renders one item of a lazy list chosen by kind: app filter chips, creation project tiles,
 * collection chips or studio app cards. models, state and owner are untyped and are cast on every
 * call to whatever the kind expects, and the index is read straight from models. Clicks are
 * forwarded to the owner or written into the state, so nothing is kept between calls.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.wallpaper5.AppFilterState
import app.wallpaper5.CreationProject
import app.ui4.CreationState

// Item content for several lazy lists; kind selects which list is rendered
class ListItemContent2(
    val models: List<*>,
    val state: Any?,
    val owner: Any?,
    val kind: Int,
) {
    /**
     * Casts to generic MutableState types are not checked at runtime, so a wrong kind may fail
     * later at the first property access instead of at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (kind) {
            // Kind 0 expects app names in models, the filter in state and the wallpaper UI state
            // in owner.
            0 -> {
                val filter = state as MutableState<AppFilterState>
                val app = models[index] as String
                // Tapping a chip that is already selected writes the same name again, so the
                // selection never clears from here; the chip is disabled while the owner's UI
                // state is busy.
                FilterChip(
                    selected = filter.value.selectedApp == app,
                    onClick = { filter.value = filter.value.copy(selectedApp = app) },
                    label = { Text(app) },
                    enabled = !(owner as MutableState<WallpaperUiState>).value.busy,
                )
            }
            // Kind 1 expects the creation controller in owner, the current creation state in
            // state, and its projects in models.
            1 -> {
                val session = owner as CreationController
                val selectedProjectId = (state as CreationState).selectedProjectId
                val project = models[index] as CreationProject
                // Marked as a radio button. Selection is decided by id equality, so a changed copy
                // of a project with the same id still shows as selected.
                Column(
                    modifier = Modifier
                        .width(95.dp)
                        .selectable(
                            selected = project.id == selectedProjectId,
                            role = Role.RadioButton,
                            onClick = { session.selectProject(project) },
                        ),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Surface(
                        modifier = Modifier.size(90.dp),
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.F,
                        border = if (project.id == selectedProjectId) {
                            // The selected tile gets a 2 dp border; every other tile falls back to
                            // cardBorder().
                            BorderStroke(2.dp, MaterialTheme.colorScheme.a)
                        } else {
                            cardBorder()
                        },
                    ) {
                        CreationProjectPreview(project)
                    }
                    // Long project names are cut to a single line.
                    Text(
                        project.name,
                        maxLines = 1,
                        style = MaterialTheme.typography.l,
                    )
                }
            }
            // Kind 2 lists collection names; the chip reads the selection from the catalog state,
            // but its click goes to the view model.
            2 -> {
                val viewModel = owner as WallpaperCatalogViewModel
                val catalog = state as CatalogUiState
                val name = models[index] as String
                FilterChip(
                    selected = catalog.selectedCollection == name,
                    onClick = { viewModel.selectCollection(name) },
                    label = { CollectionLabel(catalog, name) },
                    modifier = Modifier.testTag("collection-$name"),
                    shape = CircleShape,
                )
            }
            else -> {
                // Any other kind, including negative values, is treated as a studio app list whose
                // state is the Context used to open the app.
                val viewModel = owner as WallpaperCatalogViewModel
                val context = state as Context
                val app = models[index] as StudioApp
                StudioAppCard(app, { viewModel.openStudioApp(context, app) })
            }
        }
    }
}
