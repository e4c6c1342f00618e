package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.wallpaper5.AIModel
import app.wallpaper5.GenerationRepository
import app.wallpaper5.Wallpaper

/** The app's own text [key] (LocalizedStrings), its {{name}} placeholders filled from [replacements]. */
@Composable
fun stringResource(key: String, vararg replacements: Pair<String, String>): String = LocalizedStrings.localizedString(key, *replacements)

/** The catalog's state under the names ScreenContent2's empty-catalog footer reads it by. */
val AppState.showingSaved: Boolean get() = favoritesOnly
val AppState.isLoading: Boolean get() = loading
val AppState.isRefreshing: Boolean get() = refreshing
/** The chosen accent (#RRGGBB), null for the default. */
val AppState.accentColor: String? get() = accent

/** Loads the listing again after it failed. */
fun WallpaperCatalogViewModel.retryCatalog() = reloadCatalog()

/** Sets the app's accent to [hex] (#RRGGBB), for a Pro user only (ThemeAction kind 3's check). */
fun WallpaperCatalogViewModel.setAccentColor(hex: String) = ThemeAction(true, this, hex) {}.invoke()

/** The generator's models in their shown order, its results as wallpapers, and its credit refresh. */
val GenerationRepository.models: List<AIModel> get() = sortedModels
val GenerationRepository.results: List<Wallpaper> get() = generationClient.state.value.map(generationClient::toWallpaper)
fun GenerationRepository.refreshCredits() = refresh()
fun GenerationRepository.selectModel(model: AIModel) = selectModel(model.id)

/** The generator's earlier results, [spacing] apart: a pick opens it and closes the sheet. */
@Composable
fun CategoryComposables.GenerationResults(results: List<Wallpaper>, spacing: Dp, onOpen: (Wallpaper) -> Unit, onClose: () -> Unit) =
    Column(Modifier.fillMaxWidth().padding(vertical = spacing), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (wallpaper in results) {
            Text(wallpaper.title, Modifier.fillMaxWidth().clickable { onOpen(wallpaper); onClose() }.padding(12.dp).testTag("generation-result-${wallpaper.id}"))
        }
    }

/** One model of the model sheet: its name and cost, chosen by a tap. */
@Composable
fun CategoryComposables.ModelOption(model: AIModel, selected: Boolean, enabled: Boolean, onSelect: () -> Unit) =
    Row(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onSelect).testTag("model-${model.id}"), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onSelect, enabled = enabled)
        Column(Modifier.weight(1f)) {
            Text(model.name, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(model.descriptionKey), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(model.cost.toString())
    }

/** An empty listing's way on: back to all wallpapers from the favourites, else a new load. */
@Composable
fun CategoryComposables.EmptyCatalogActions(showingSaved: Boolean, enabled: Boolean, catalog: WallpaperCatalogViewModel) =
    TextButton({ if (showingSaved) catalog.setFavoritesOnly(false) else catalog.reloadCatalog() }, Modifier.testTag("catalog-empty-action"), enabled = enabled) {
        Text(stringResource(if (showingSaved) "show_all" else "refresh"))
    }
