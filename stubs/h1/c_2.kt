package h1

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL

import androidx.core.app.RemoteActionCompat

/**
 * Stand-in for Muzei's MuzeiArtProvider (muzei-api 3.4, not served): a content provider that keeps
 * the artworks added through [e_2] in memory (one per token) and lists them to a query of its authority (one
 * artwork for content://authority/id). Through call() the host asks for artwork
 * ([METHOD_REQUEST_LOAD] runs n, onLoadRequested, with initial = no artwork yet) and for an
 * artwork's commands ([METHOD_GET_COMMAND_ACTIONS] with the artwork's uri returns f,
 * getCommandActions, as platform RemoteActions under [KEY_COMMANDS]). The host reads an artwork's image
 * through its uri: openFile fetches it from the artwork's persistent uri.
 */
abstract class c_2 : ContentProvider() {
    private val artworks = mutableListOf<a_2>()

    abstract fun n(initial: Boolean)

    open fun f(artwork: a_2): List<RemoteActionCompat> = emptyList()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(a_2.COLUMNS)
        val only = if (uri.pathSegments.isEmpty()) null else ContentUris.parseId(uri)
        synchronized(artworks) {
            artworks.forEachIndexed { i, a ->
                val id = i + 1L
                if (only == null || only == id) cursor.addRow(arrayOf(id, a.title, a.byline, a.attribution, a.token,
                    a.persistentUri?.toString(), a.webUri?.toString(), a.metadata))
            }
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val artwork = a_2.fromValues(values ?: ContentValues())
        // An artwork with the token of one already kept takes its place, so a load repeats none
        val id = synchronized(artworks) {
            val same = if (artwork.token.isNullOrEmpty()) -1 else artworks.indexOfFirst { it.token == artwork.token }
            if (same >= 0) { artworks[same] = artwork; same + 1 } else { artworks += artwork; artworks.size }
        }
        return ContentUris.withAppendedId(uri, id.toLong())
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        METHOD_REQUEST_LOAD -> { n(synchronized(artworks) { artworks.isEmpty() }); null }
        METHOD_GET_COMMAND_ACTIONS -> {
            val artwork = artworkAt(Uri.parse(arg))
            Bundle().apply {
                putParcelableArrayList(KEY_COMMANDS, ArrayList(artwork?.let(::f).orEmpty().map { it.toRemoteAction() }))
            }
        }
        else -> super.call(method, arg, extras)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val source = artworkAt(uri)?.persistentUri ?: throw FileNotFoundException("No image for $uri")
        // Each open reads its own copy, gone from the folder once opened; a failed fetch is a missing file to the host
        val file = File.createTempFile("muzei_artwork_", null, context!!.cacheDir)
        try {
            URL(source.toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (e: IOException) {
            throw FileNotFoundException("No image for $uri: ${e.message}")
        } finally {
            file.delete()
        }
    }

    /** The artwork of content://authority/id (ids count from 1, in the order kept). */
    private fun artworkAt(uri: Uri) = synchronized(artworks) { artworks.getOrNull(ContentUris.parseId(uri).toInt() - 1) }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val METHOD_REQUEST_LOAD = "request_load"
        const val METHOD_GET_COMMAND_ACTIONS = "get_command_actions"
        const val KEY_COMMANDS = "commands"
    }
}
