/*
 * Builds and caches a filled fullscreen vector of four corner brackets, picks a prefixed value
 * from text lines, and reads a wallpaper's timestamp in epoch milliseconds.
 */
package app.wallpaper3

import app.icons.ImageVector
import app.icons.ImageVectorBuilder
import app.graphics.Color
import app.graphics.SolidColorBrush
import app.net.PathBuilder
import app.wallpaper5.Wallpaper
import java.time.Instant

internal fun getFullscreen(): ImageVector {
    getFullscreen_cache?.let { return it }
    val builder = ImageVectorBuilder("Filled.Fullscreen", 24f, 24f, 24f, 24f, autoMirror = false)
    val fill = SolidColorBrush(Color.Black)
    val path = PathBuilder().apply {
        moveTo(7f, 14f); lineTo(5f, 14f); verticalLineToRelative(5f)
        horizontalLineToRelative(5f); verticalLineToRelative(-2f); lineTo(7f, 17f)
        verticalLineToRelative(-3f); close()
        moveTo(5f, 10f); horizontalLineToRelative(2f); lineTo(7f, 7f)
        horizontalLineToRelative(3f); lineTo(10f, 5f); lineTo(5f, 5f)
        verticalLineToRelative(5f); close()
        moveTo(17f, 17f); horizontalLineToRelative(-3f); verticalLineToRelative(2f)
        horizontalLineToRelative(5f); verticalLineToRelative(-5f); horizontalLineToRelative(-2f)
        verticalLineToRelative(3f); close()
        moveTo(14f, 5f); verticalLineToRelative(2f); horizontalLineToRelative(3f)
        verticalLineToRelative(3f); horizontalLineToRelative(2f); lineTo(19f, 5f)
        horizontalLineToRelative(-5f); close()
    }
    builder.addPath(path.nodes, fill)
    return builder.build().also { getFullscreen_cache = it }
}
private var getFullscreen_cache: ImageVector? = null

internal fun findPrefixedValue(prefix: String, lines: List<String>): String {
    // The last line that starts with the prefix, ignoring case, wins: with prefix "Name:" and
    // lines "name: a" and "NAME: b ", the result is "b"; no match gives an empty string.
    val value = lines.lastOrNull { line -> line.startsWith(prefix, ignoreCase = true) }?.substring(prefix.length)?.trim()
    return value.orEmpty()
}

internal fun Wallpaper.parseTimestamp(): Long {
    return runCatching {
        // createdAt is used unless it is blank or the literal text null, and then scheduledFrom is
        // used instead; any parse failure, such as a non-ISO instant, yields 0.
        val raw = createdAt.ifBlank { null }?.takeUnless { it == "null" } ?: scheduledFrom
        Instant.parse(raw).toEpochMilli()
    }.getOrDefault(0L)
}
