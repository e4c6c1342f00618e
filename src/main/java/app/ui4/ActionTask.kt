package app.ui4

import app.wallpaper5.DailyDrop

/** The daily drop card's tap (kind 16): opens the drop's wallpaper. */
class ActionTask(private val kind: Int, private val viewModel: WallpaperCatalogViewModel, private val drop: DailyDrop) : () -> Unit {
    override fun invoke() = viewModel.openDailyDrop(drop)
}
