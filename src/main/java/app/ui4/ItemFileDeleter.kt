package app.ui4

import android.net.Uri
import android.util.AtomicFile
import java.io.File
import app.wallpaper5.CreationProject

class ItemFileDeleter(
    @JvmField val store: CreationController,
    @JvmField val item: CreationProject,
    @JvmField val kind: Int
) {

    // Kind 0 removes the project's JSON file and its own photos in the projects folder (the detail's Edit writes
    // them there); any other kind writes the project out. Both run under the store's lock.
    suspend fun delete() {
        val mutex = store.saveLock
        mutex.g()
        try {
            if (kind == 0) {
                // AtomicFile.delete also removes its backup copy. The name is the item id plus
                // .json.
                AtomicFile(File(store.projectsDir, item.id + ".json")).delete()
                item.photos.mapNotNull { it.uri?.let(Uri::parse) }
                    .filter { it.authority == store.app.packageName + ".fileprovider" && it.pathSegments.firstOrNull() == "creations" }
                    .forEach { File(store.projectsDir, it.lastPathSegment!!).delete() }
            } else {
                CreationController.writeProjectFile(item, store)
            }
        } finally {
            // Runs in finally, so it happens even when the delete or write throws.
            mutex.c(null)
        }
    }
}
