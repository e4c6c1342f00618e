package app.wallpaper3

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit

/** Names of saved wallpapers and their lookup in the gallery. */
object WallpaperFiles {
    /**
     * "One4Wall-<title>-<id>.<extension>", the title cut to letters, digits and dashes; an edit
     * other than the default adds its hash, so edited saves do not overwrite the original, and the same edit
     * saved again overwrites its file.
     */
    fun buildFileName(wallpaper: Wallpaper, extension: String, edit: WallpaperEdit?): String {
        val title = wallpaper.title.replace(Regex("[^A-Za-z0-9]+"), "-").trim('-').take(40).ifEmpty { "wallpaper" }
        val id = wallpaper.id.replace(Regex("[^A-Za-z0-9]+"), "")
        // The hash of the edit's text, with the glass maps in their keys' order: the same in every process, where an
        // enum's own hash code is not.
        val variant = edit?.takeIf { it != WallpaperEdit(it.ratio) }?.let { e ->
            val glass = e.glass.copy(strengths = e.glass.strengths.toSortedMap(), widths = e.glass.widths.toSortedMap())
            "-" + Integer.toHexString(e.copy(glass = glass).toString().hashCode())
        } ?: ""
        return "One4Wall-$title-$id$variant.$extension"
    }

    /** The gallery item named [displayName] in [relativePath] of [collection], if one exists. */
    fun findMediaStoreUri(resolver: ContentResolver, collection: Uri, displayName: String, relativePath: String): Uri? {
        val folder = relativePath.trimEnd('/')
        resolver.query(
            collection,
            arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} IN (?, ?)",
            arrayOf(displayName, folder, "$folder/"),
            null,
        )?.use { cursor -> if (cursor.moveToFirst()) return Uri.withAppendedPath(collection, cursor.getLong(0).toString()) }
        return null
    }

    /** [buildFileName] under the name the editor's export calls. */
    fun fileName(wallpaper: Wallpaper, extension: String, edit: WallpaperEdit?): String = buildFileName(wallpaper, extension, edit)
}
