/*
 * Wraps eight one-argument operations in a single function object, picking one by `kind` and
 * casting the fixed `captured` value and the call's `input` to whatever that branch needs. Kinds 0
 * to 2 are pure transforms: they return an edited copy of a `CreationProject` or
 * `CreationFilters`, which the caller has to store. The other kinds act through side effects on
 * the captured object (a float ref, Compose state, the keyboard, a reminder or analytics) and
 * return `Unit`.
 */
package app.ui4

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationPhoto
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationTemplate
import app.wallpaper5.FilterType
import app.wallpaper5.PhotoSlot
import app.wallpaper5.CreationText
import app.wallpaper5.TrialReminder
import app.wallpaper5.WallpaperDestination
import kotlin.jvm.internal.Ref
import cyvinix.wallpaper.one4wall.One4WallApplication

/**
 * `captured` and `kind` are fixed at construction; any `kind` other than 0 to 6 goes to the
 * analytics branch, so a wrong number logs an event instead of failing.
 */
class ActionLambda2(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                val filter = captured as CreationText
                val project = input as CreationProject
                val items = project.texts
                // This is an upsert by id: a matching text is replaced where it sits, so the list
                // order is kept, and a new one is appended at the end; if several entries share
                // the id, `map` replaces every one of them.
                val updated = if (items.any { it.id == filter.id }) {
                    items.map { if (it.id == filter.id) filter else it }
                } else {
                    items + filter
                }
                project.copy(texts = updated)
            }
            1 -> {
                // The template may be null; each photo keeps only its uri and takes the rotation
                // of the slot at the same index, or 0f when there is no template or no slot at
                // that index, while texts, shadow and filters are reset to empty or default
                // values.
                val template = captured as CreationTemplate?
                val project = input as CreationProject
                project.copy(
                    photos = project.photos.mapIndexed { index, photo ->
                        CreationPhoto(photo.uri, rotation = (template?.slots?.getOrNull(index) as PhotoSlot?)?.rotation ?: 0f)
                    },
                    texts = emptyList(),
                    shadow = "none",
                    filters = CreationFilters(),
                )
            }
            2 -> {
                val filter = captured as FilterType
                val filters = input as CreationFilters
                // Only the glass filter type changes; every other field of the filters and of the
                // glass settings is carried over by the two `copy` calls.
                filters.copy(glass = filters.glass.copy(filter = filter))
            }
            3 -> {
                (captured as Ref.FloatRef).element = 0f
                Unit
            }
            4 -> {
                val sliderValue = captured as MutableFloatState
                val coordinates = input as LayoutCoordinates
                // The height comes from the grandparent layout, and a missing or zero height skips
                // the update so the division below can't divide by zero.
                val parentHeight = coordinates.parentLayoutCoordinates?.parentLayoutCoordinates?.size?.height ?: 0

                if (parentHeight > 0) {
                    // `top` is this node's y offset inside its direct parent, and its vertical
                    // centre over the grandparent's height gives the slider value: top 100, height
                    // 40 and parent height 400 give (20 + 100) / 400 = 0.3, clamped to 0..1.
                    val top = coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero)?.y ?: 0f
                    val center = coordinates.size.height / 2f + top
                    sliderValue.floatValue = (center / parentHeight).coerceIn(0f, 1f)
                }
                Unit
            }
            5 -> {
                (captured as SoftwareKeyboardController?)?.hide()
                Unit
            }
            6 -> {
                (captured as TrialReminder).refresh()
                Unit
            }
            else -> {
                // The event carries the destination enum name in lower case.
                val application = captured as One4WallApplication
                application.analytics().logEvent(
                    "wallpaper_destination_selected",
                    mapOf("destination" to (input as WallpaperDestination).name.lowercase()),
                )
                Unit
            }
        }
}
