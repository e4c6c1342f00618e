/*
 * Wraps four suspend jobs behind one function value, so each can be handed to a coroutine launcher
 * as a single object. Each secondary constructor records a kind and fills only its own group of
 * fields. invoke branches on that kind and unwraps those fields with !!, so the other groups stay
 * null and are never read. The history kinds write entries as JSON under the store's mutex before
 * deleting files. The render kind passes a bitmap from a render on the Default dispatcher to an
 * apply, export or save on the IO dispatcher, then reports the outcome through the controller's UI
 * state.
 */
package app.wallpaper5

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import callbacks.ApplyCallback
import app.data.RenderTask
import app.data.SaveTask
import app.ui4.CreationController
import editor.CreationUiState
import editor.ExportTask
import editor.LocalizedText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.R
import org.json.JSONArray
import java.io.File
import java.util.concurrent.CancellationException

/**
 * One suspend block with four variants, picked by [kind]:
 * 0 and 1 store a generation history and delete the files of dropped entries,
 * 2 runs a block under a mutator mutex,
 * 3 renders the creation and applies, exports or saves it.
 */
class SaveWallpaperAction private constructor(private val kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Used by kinds 0 and 1: removed is the single dropped entry of kind 0, and removedEntries is
     * the list of dropped entries of kind 1.
     */
    private var store: GenerationStore? = null
    private var key: String? = null
    private var history: List<GenerationEntry>? = null
    private var removed: GenerationEntry? = null
    private var removedEntries: List<GenerationEntry>? = null

    /**
     * Used only by kind 2; block is called with receiver as its argument.
     */
    private var priority: y.h1_2? = null
    private var mutatorMutex: y.j1_2? = null
    private var block: (suspend (Any?) -> Any?)? = null
    private var receiver: Any? = null

    /**
     * Used only by kind 3; destination and placement together select the apply path, onCreated
     * selects the export path, and targetUri decides how the save path names its output.
     */
    private var destination: WallpaperDestination? = null
    private var placement: PlacementSize? = null
    private var controller: CreationController? = null
    private var onDone: (() -> Unit)? = null
    private var onCreated: ((Wallpaper) -> Unit)? = null
    private var project: CreationProject? = null
    private var targetUri: Uri? = null
    private var applyListener: (() -> Unit)? = null

    /**
     * Kind 0: persists the history and deletes the file of one dropped entry.
     */
    constructor(
        store: GenerationStore, key: String, history: ArrayList<GenerationEntry>, removed: GenerationEntry
    ) : this(0) {
        this.store = store
        this.key = key
        this.history = history
        this.removed = removed
    }

    /**
     * Kind 1: like kind 0, but deletes the files of a whole list of dropped entries.
     */
    constructor(
        store: GenerationStore, removedEntries: ArrayList<GenerationEntry>, key: String, history: List<GenerationEntry>
    ) : this(1) {
        this.store = store
        this.removedEntries = removedEntries
        this.key = key
        this.history = history
    }

    /**
     * Kind 2: runs block while holding the lock of the given mutex.
     */
    constructor(
        priority: y.h1_2, mutatorMutex: y.j1_2, block: suspend (Any?) -> Any?, receiver: Any?
    ) : this(2) {
        this.priority = priority
        this.mutatorMutex = mutatorMutex
        this.block = block
        this.receiver = receiver
    }

    /**
     * Kind 3: destination, placement, onDone, onCreated and targetUri may be null, and which of
     * them are null decides the branch invoke takes.
     */
    constructor(
        destination: WallpaperDestination?,
        placement: PlacementSize?,
        controller: CreationController,
        onDone: (() -> Unit)?,
        onCreated: ((Wallpaper) -> Unit)?,
        project: CreationProject,
        targetUri: Uri?,
        applyListener: () -> Unit,
    ) : this(3) {
        this.destination = destination
        this.placement = placement
        this.controller = controller
        this.onDone = onDone
        this.onCreated = onCreated
        this.project = project
        this.targetUri = targetUri
        this.applyListener = applyListener
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            val store = store!!
            // The write happens under the store's mutex so concurrent history saves don't
            // interleave; with key "abc" the list is stored under the preference "history:abc" as
            // one JSON array string. apply() returns before the disk write finishes.
            store.mutex.withLock {
                store.prefs.edit()
                    .putString("history:" + key, JSONArray(history!!.map { it.toJson() }).toString())
                    .apply()
            }
            // Deletion runs after the lock is released; a failed or missing file is ignored,
            // because runCatching swallows exceptions and the false result from delete is not
            // checked.
            runCatching { File(removed!!.path).delete() }
            Unit
        }

        1 -> {
            val store = store!!
            store.mutex.withLock {
                store.prefs.edit()
                    .putString("history:" + key, JSONArray(history!!.map { it.toJson() }).toString())
                    .apply()
            }
            // Each file is deleted on its own, so one failure does not stop the remaining
            // deletions.
            for (entry in removedEntries!!) {
                runCatching { File(entry.path).delete() }
            }
            Unit
        }

        2 -> {
            val mutatorMutex = mutatorMutex!!
            // Requires a Job in the calling scope's context; otherwise !! throws before anything
            // is locked.
            val mutator = y.i1_2(priority, scope.coroutineContext[Job]!!)
            y.j1_2.a(mutatorMutex, mutator)
            mutatorMutex.b.withLock {
                try {
                    block!!.invoke(receiver)
                } finally {
                    // Runs whether block returns or throws, and resets only if the stored value is
                    // still this mutator, leaving any newer one in place.
                    mutatorMutex.a.compareAndSet(mutator, null)
                }
            }
        }

        else -> {
            val controller = controller!!
            val project = project!!
            val destination = destination
            val placement = placement
            val onDone = onDone
            val onCreated = onCreated
            try {
                // Rendering runs on the Default dispatcher; the returned bitmap is owned here and
                // recycled in the inner finally.
                val bitmap = withContext(
                    Dispatchers.Default,
                    RenderTask(placement, controller, project, null, 8) as suspend CoroutineScope.() -> Bitmap
                )
                try {
                    // Branch order: if both destination and placement are present, apply;
                    // otherwise, if onCreated is non-null, export; otherwise, save to storage.
                    if (destination != null && placement != null) {
                        val app = controller.app
                        val storage = WallpaperStorage(app, app.httpClient())
                        val callback = ApplyCallback(18, applyListener!!, project, controller)
                        val result = withContext(
                            Dispatchers.IO,
                            ApplyWallpaperTask(callback, storage, placement.code, destination, bitmap, null)
                                as suspend CoroutineScope.() -> ApplyResult
                        )
                        controller.uiState.update { it.copy(message = result.message) }
                        // onDone fires only when the result reports the wallpaper as applied; the
                        // result message is shown either way.
                        if (result.applied && onDone != null) {
                            onDone.invoke()
                        }
                    } else if (onCreated != null) {
                        // A disallowed project throws here instead of exporting, and the outer
                        // catch turns the localized text into the UI message.
                        if (!CreationController.isAllowed(project, controller)) {
                            throw IllegalStateException(controller.app.getString(R.string.wallpaper_pro_required))
                        }
                        val file = withContext(
                            Dispatchers.IO,
                            ExportTask(controller, bitmap, null, 0) as suspend CoroutineScope.() -> File
                        )
                        val app = controller.app
                        // The authority is the package name plus ".fileprovider"; if the file lies
                        // outside the provider's configured paths, getUriForFile throws
                        // IllegalArgumentException, which the outer catch reports.
                        val contentUri = FileProvider.getUriForFile(
                            app, app.packageName + ".fileprovider", file
                        ).toString()
                        val source = project.sourceWallpaper
                        // The same content URI serves as both thumbnail and source; a title
                        // "Sunset" gives the id "creation:Sunset", and live is true only when a
                        // source wallpaper exists and is live.
                        onCreated.invoke(
                            Wallpaper(
                                id = "creation:" + project.title,
                                title = project.title,
                                collection = source?.collection ?: "",
                                category = "",
                                thumbnail = contentUri,
                                source = contentUri,
                                pro = false,
                                live = source != null && source.live,
                                local = true
                            )
                        )
                    } else {
                        val app = controller.app
                        val storage = WallpaperStorage(app, app.httpClient())
                        val uri = targetUri
                        if (uri == null) {
                            // Without a target URI, a timestamped name is built; a clock reading
                            // of 12345 ms gives "One4Wall_12345.jpg".
                            val fileName = "One4Wall_" + System.currentTimeMillis() + ".jpg"
                            withContext(
                                Dispatchers.IO,
                                SaveTask(project.sourceWallpaper, storage, fileName, bitmap, null, 2)
                                    as suspend CoroutineScope.() -> Any?
                            )
                        } else {
                            withContext(
                                Dispatchers.IO,
                                SaveTask(project.sourceWallpaper, storage, uri, bitmap, null, 3)
                                    as suspend CoroutineScope.() -> Any?
                            )
                        }
                        controller.uiState.update {
                            it.copy(message = LocalizedText.get(controller.app, "saved_to_gallery"))
                        }
                        onDone?.invoke()
                    }
                } finally {
                    // Recycled after every branch, including when apply, export or save throws, so
                    // nothing may use the bitmap once the branch has returned.
                    bitmap.recycle()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops normally instead of being shown
                // as a save failure.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes the UI message. When the exception has no message, the
                // localized "failed_to_save_wallpaper" text is used instead.
                controller.uiState.update { state: CreationUiState ->
                    state.copy(
                        message = e.message ?: LocalizedText.get(controller.app, "failed_to_save_wallpaper")
                    )
                }
            } finally {
                // The busy flag is cleared whatever the outcome.
                controller.uiState.update { it.copy(exporting = false) }
            }
            Unit
        }
    }
}
