/*
 * Suspend block whose kind selects the work. Kinds 0 and 1 load a preview bitmap of the project at
 * sizes 170 and 96, and a failure gives null. Any other kind loads one 120-pixel source and builds
 * a map from each preset filter name to a filtered bitmap, or an empty map if the source cannot be
 * loaded. In every branch a CancellationException is rethrown, so cancelling the coroutine still
 * propagates while other failures are swallowed.
 */
package app.ui4

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

internal class FilterPreviewSuspendLambda(
    private val loader: CreationController,
    private val baseStyle: CreationProject,
    private val kind: Int,
) : suspend CoroutineScope.() -> Any? {
    override suspend fun CoroutineScope.invoke(): Any? =
        when (kind) {
            // Without the rethrow, runCatching would turn a cancelled job into a plain null
            // result.
            0 -> runCatching { loader.app.loadPreviewBitmap(baseStyle, 170) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            1 -> runCatching { loader.app.loadPreviewBitmap(baseStyle, 96) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            else -> {
                val style = baseStyle
                val app = loader.app
                val previewSize = 120
                // Only the two flip flags of the original settings are kept for the preview source.
                val previewSettings =
                    ImageSettings(
                        flipHorizontal = style.settings.flipHorizontal,
                        flipVertical = style.settings.flipVertical,
                    )
                // A failed load makes the whole result empty rather than partially filled.
                val preprocessed =
                    try {
                        app.loadPreviewBitmap(
                            style.copy(settings = previewSettings),
                            previewSize,
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return emptyMap<String, Bitmap>()
                    }
                val filterNames = FilterPresets.filters.keys
                val sink = LinkedHashMap<String, Bitmap>()
                try {
                    // ensureActive checks for cancellation between filters and throws before the
                    // next copy is made.
                    filterNames.forEach { name ->
                        ensureActive()
                        // Each filter works on its own mutable ARGB_8888 copy, so the shared
                        // source stays unfiltered for the next name.
                        val base = preprocessed.copy(Bitmap.Config.ARGB_8888, true)
                        // Each filter is applied at full intensity over the project's own
                        // settings, with the preset replaced by the filter name.
                        sink[name] =
                            app.filterProcessor.applyFilters(
                                base,
                                style.settings.copy(
                                    preset = name,
                                    intensity = 1.0f,
                                ),
                            )
                    }
                } finally {
                    // The source is recycled in finally, so it is freed whether the loop
                    // completes, throws or is cancelled.
                    preprocessed.recycle()
                }
                // The LinkedHashMap keeps entries in the iteration order of the
                // FilterPresets.filters keys.
                sink
            }
        }
}
