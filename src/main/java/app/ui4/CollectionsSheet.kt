package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

/**
 * The user's collections for [wallpaper]: each one with a box that adds the wallpaper to it or takes
 * it out, and a name field that creates a new one (CollectionNameCallback) holding the wallpaper.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CollectionsSheet(wallpaper: Wallpaper, viewModel: WallpaperCatalogViewModel, close: () -> Unit) {
    // Read as the sheet opens, also when it comes back with the saved state of an ended process.
    LaunchedEffect(viewModel, wallpaper.id) { viewModel.loadUserCollections() }
    val collections by viewModel.userCollections.collectAsState()
    val naming = rememberSaveable { mutableStateOf(false) }
    val name = rememberSaveable { mutableStateOf("") }
    val create = remember(viewModel) { CollectionNameCallback(0, naming, viewModel) }
    ModalBottomSheet(close, Modifier.testTag("collections-sheet")) {
        // It scrolls, as the other sheets do: many collections, or the keyboard up, leave the window short.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.collections_title), style = MaterialTheme.typography.titleMedium)
            for (collection in collections) {
                val member = wallpaper.id in collection.wallpapers
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(member, { viewModel.setMembership(collection.id, wallpaper.id, it) }, Modifier.testTag("collection-" + collection.name))
                    Text(collection.name + " \u00b7 " + collection.wallpapers.size, Modifier.weight(1f))
                }
            }
            if (naming.value) {
                OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("collection-name"), label = { Text(stringResource(R.string.collection_name)) }, singleLine = true)
                Button(
                    {
                        create(name.value)
                        // Created: the wallpaper goes into the collection found again by its name.
                        if (!naming.value) {
                            viewModel.userCollections.value.find { it.name.equals(viewModel.collectionName(name.value), ignoreCase = true) }
                                ?.let { viewModel.setMembership(it.id, wallpaper.id, true) }
                            name.value = ""
                            // the sheet's message (an earlier refusal of a taken name) is put away
                            viewModel.showMessage(null)
                        }
                    },
                    Modifier.testTag("collection-create"),
                    enabled = name.value.isNotBlank(),
                ) { Text(stringResource(R.string.collection_create)) }
            } else {
                TextButton({ naming.value = true }, Modifier.testTag("collection-new")) { Text(stringResource(R.string.collection_new)) }
            }
            SheetMessage(viewModel)
        }
    }
}

/**
 * A sheet's own window covers the detail's message line: what the view model answers to the sheet's
 * actions (a taken name, a download) shows on the sheet; the click that opens it puts an older message away,
 * so that a recreation, which opens the sheet again, keeps its answer.
 */
@Composable
internal fun SheetMessage(viewModel: WallpaperCatalogViewModel) {
    viewModel.state.collectAsState().value.message?.let { Text(it, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium) }
}
