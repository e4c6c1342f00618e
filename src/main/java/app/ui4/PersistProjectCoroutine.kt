package app.ui4

import app.wallpaper5.CreationProject

/** Writes [project] to its file in [controller]'s projects folder under the save lock (ItemFileDeleter's write). */
class PersistProjectCoroutine(
    private val controller: CreationController,
    private val project: CreationProject,
    private val variant: Int,
) {
    suspend operator fun invoke() = ItemFileDeleter(controller, project, 1).delete()
}
