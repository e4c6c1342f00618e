package callbacks

import app.ui4.CreationController
import app.wallpaper5.CreationProject

/**
 * The creation apply's callback (SaveWallpaperAction kind 3, kind 18 of its group): runs [listener] once
 * the wallpaper of [project] is written.
 */
class ApplyCallback(
    private val kind: Int,
    private val listener: () -> Unit,
    private val project: CreationProject,
    private val controller: CreationController,
) : () -> Unit {
    override fun invoke() = listener()
}
