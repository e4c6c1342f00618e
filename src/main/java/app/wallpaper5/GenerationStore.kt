/*
 * Keeps generated images as files in a private generations folder and exposes the generation
 * history as a StateFlow. downloadImage streams a URL through the OkHttp client into <id>.part and
 * renames it to <id>.jpg, so the final name appears only after the whole body is written.
 * toWallpaper turns a stored entry into a local Wallpaper pointing at a FileProvider content URI.
 * remove updates the in-memory list first. Both remove and saveHistory then launch
 * SaveWallpaperAction on the shared scope with a snapshot of the list and statusMessage as owner,
 * and launch nothing while statusMessage is null.
 */
package app.wallpaper5

import android.content.Context
import androidx.core.content.FileProvider
import app.wallpaper3.await
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import okhttp3.Request

/** Persists generated image files and their history metadata. */
class GenerationStore(
    private val context: Context,
    internal val scope: CoroutineScope,
    private val client: OkHttpClient,
) {
    internal val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val directory = File(context.filesDir, "generations")
    internal val mutex = Mutex()
    /**
     * Current history; remove replaces it synchronously, before any persistence is launched.
     */
    internal val state = MutableStateFlow<List<GenerationEntry>>(emptyList())
    val flow: StateFlow<List<GenerationEntry>> = state.asStateFlow()
    var statusMessage: String? = null

    /** Downloads the image at [url] into private storage under its generation id. */
    suspend fun downloadImage(url: String, id: String): File {
        directory.mkdirs()
        val finalFile = File(directory, "$id.jpg")
        // A non-empty existing file counts as already downloaded, so repeat calls for the same id
        // skip the network; a zero-length leftover is fetched again.
        if (finalFile.exists() && finalFile.length() > 0) return finalFile
        // Bytes go to the part file first so a failed or cancelled download never leaves a partial
        // <id>.jpg behind.
        val temp = File(directory, "$id.part")
        try {
            val response = client.newCall(Request.Builder().url(url).build()).await()
            response.use {
                if (!it.isSuccessful) error("The generated image could not be stored.")
                val bytes = it.body ?: error("The generated image was empty.")
                bytes.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(32 * 1024)
                        var total = 0L
                        while (true) {
                            // Checked on every chunk so cancelling the coroutine stops a long
                            // download; the CancellationException reaches the catch below, which
                            // deletes the part file.
                            coroutineContext.ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            total += read
                            // The cap is 40 MiB (41,943,040 bytes) and is tested before the chunk
                            // is written, so the part file never grows past it.
                            if (total > 40L * 1024L * 1024L) error("The generated image is too large to keep.")
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
            // renameTo reports failure by returning false rather than throwing, so it is turned
            // into an error that the catch below handles.
            if (!temp.renameTo(finalFile)) error("The generated image could not be stored.")
            return finalFile
        } catch (throwable: Throwable) {
            // Cleanup runs on every failure, including cancellation and the size cap; the original
            // throwable is rethrown unchanged.
            temp.delete()
            throw throwable
        }
    }

    /**
     * Thumbnail and source share one content URI under the <package>.fileprovider authority; the
     * id gains a prefix, so entry abc becomes generated:abc.
     */
    fun toWallpaper(entry: GenerationEntry): Wallpaper =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(entry.path))
            .toString()
            .let { source ->
                Wallpaper(
                    id = "generated:${entry.id}",
                    title = entry.prompt,
                    collection = "AI",
                    category = "",
                    thumbnail = source,
                    source = source,
                    pro = false,
                    local = true,
                )
            }

    /** Writes the owner's history, then deletes the files of the entries that left it (SaveWallpaperAction kind 1). */
    fun saveHistory(removed: List<GenerationEntry> = emptyList()) {
        // The history is read at call time, so the launched action gets the list as it stood here
        // even if state changes later.
        val owner = statusMessage ?: return
        val history = state.value
        scope.launch { SaveWallpaperAction(this@GenerationStore, ArrayList(removed), owner, history).invoke(this) }
    }

    /** Drops one entry from the history and deletes its image (SaveWallpaperAction kind 0). */
    fun remove(entry: GenerationEntry) {
        // Matches by id, so every entry sharing that id is dropped.
        val history = state.value.filterNot { it.id == entry.id }
        state.value = history
        // The in-memory removal stands even without an owner; only the persisted write is skipped.
        val owner = statusMessage ?: return
        scope.launch { SaveWallpaperAction(this@GenerationStore, owner, ArrayList(history), entry).invoke(this) }
    }

    companion object {
        private const val PREFS = "one4wall_generation"
        const val HISTORY_LIMIT = 30
    }
}
