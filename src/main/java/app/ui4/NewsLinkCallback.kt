package app.ui4

import androidx.activity.ComponentActivity

/** Opens the link of the news dialog's button; a link that no app opens shows a message. */
class NewsLinkCallback(
    private val activity: ComponentActivity,
    private val viewModel: WallpaperCatalogViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) { LinkClickHandler(activity, viewModel).invoke(url) }
}
