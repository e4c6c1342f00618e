/*
 * Chooses which tab composable to show from the `target` string and passes each one only the view
 * models, flags and callbacks it uses. An unknown `target` shows nothing.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Tab content router
@Composable
internal fun WidgetTabContent(
    viewModel: WidgetSettingsViewModel,
    parent: WallpaperCatalogViewModel,
    isUnlocked: Boolean,
    scrollState: MutableState<Boolean>,
    target: String,
    onBack: () -> Unit,
    tag: String,
) {
    when (target) {
        "hidden" -> HiddenTab(parent, isUnlocked, onBack, tag)
        "streak" -> StreakTab(parent, isUnlocked, onBack, tag)
        "for_you" -> ForYouTab(viewModel, parent, isUnlocked, onBack, tag)
        "auto" -> AutoTab(viewModel, parent, isUnlocked, onBack, tag)
        "about" -> AboutTab(
            rememberKeyedState("about"),
            isUnlocked,
            onBack = onBack,
            tag = tag,
            content = aboutTabContent,
        )
        "theme" -> {
            // The callback is remembered with `scrollState` as the key, so it is rebuilt only when
            // a different state object is passed in, and it sets that flag to true.
            val onOpen = remember(scrollState) { { scrollState.value = true } }
            ThemeTab(viewModel, parent, isUnlocked, onBack, onOpen, tag)
        }
        "widgets" -> WidgetSettingsScreen(isUnlocked, onBack, tag)
    }
}
