package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.wallpaper5.GenerationRepository
import app.wallpaper5.Wallpaper

/** The app's shared parts under the name that the Generate tab's result card (GenerationContent) calls. */
typealias Components = app.ui.screens.AppComponents

/** The result card's clicks on its [wallpaper]: kind 0 (the image) and 2 (Preview) open its detail, kind 1 closes the result. */
class WallpaperActions(private val viewModel: WallpaperViewModel, private val wallpaper: Wallpaper, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val catalog = viewModel as WallpaperCatalogViewModel
        if (kind == 1) catalog.generation.store.clear() else catalog.open(wallpaper)
    }
}

/**
 * The job card's clicks on the generator: kind 2 starts a new prompt, kind 3 (a paused job's message) asks for the
 * job again, kind 4 (a failed job's message) dismisses it.
 */
class RepositoryActions(private val repository: GenerationRepository, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) return repository.store.resumePendingJob()
        if (kind == 2) repository.updatePrompt("")
        repository.store.clear()
    }
}

/** The job card's fixed content: the close and save icons, the paused job's "check again" and the uncertain job's "OK". */
object GenerationSlots {
    @JvmField val closeButtonContent = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call { Icon(Icons.Filled.Close, localizedString("news_close")) } }, true)
    @JvmField val saveButtonContent = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call { Icon(Icons.Filled.Download, null) } }, true)
    @JvmField val pausedActionContent = r1.d_2(0, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(localizedString("generation_check_again")) } }, true)
    @JvmField val uncertainActionContent = r1.d_2(0, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(android.R.string.ok)) } }, true)
}

/** The job's messages: a string by key, and a message that runs its action when tapped. */
object GenerationUi {
    @JvmStatic fun localizedString(key: String, composer: h1.h0_2): String = ResourceStrings.localized(key, emptyArray(), composer)

    @JvmStatic fun statusMessage(message: String, onAction: () -> Unit, composer: h1.h0_2, changed: Int) = composer.call {
        Text(message, Modifier.fillMaxWidth().clickable(onClick = onAction).padding(vertical = 8.dp).testTag("generation-status"))
    }
}
