/*
 * Turns a picker result or a slider value into an edit of one photo layer in the creation session,
 * with kind choosing the edit. active holds the layer index. For kind 0, result is read as a
 * pending photo uri; for every other kind it is read as the creation state.
 */
package app.ui4

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui4.CreationState

class SliderValueHandler(
    val result: MutableState<*>,
    val active: MutableIntState,
    val session: CreationController,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Shorthand for kind 0 that takes the state and controller arguments in a different order.
     */
    constructor(result: MutableState<*>, session: CreationController, active: MutableIntState) :
        this(result, active, session, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Picked photo uri, applied to the active layer only when the pick was confirmed
                val pending = result as MutableState<String?>
                if (value as Boolean) {
                    pending.value?.let { photo -> session.replacePhoto(active.intValue, Uri.parse(photo)) }
                }
                // Cleared whether or not the pick was confirmed, so a later confirmation cannot
                // reuse this uri.
                pending.value = null
            }
            // A null project or a null photos list also drops the change. Otherwise only one field
            // is replaced: for example, 1.5f with active 2 writes layer 2 back with scale 1.5,
            // keeping its rotation and offsets.
            1 -> {
                // Kinds 1 to 4 set scale, rotation, x and y. An active index outside
                // photos drops the change silently.
                val amount = value as Float
                (result.value as CreationState).project?.photos?.getOrNull(active.intValue)?.let { layer ->
                    session.setPhoto(active.intValue, layer.copy(scale = amount))
                }
            }
            2 -> {
                val amount = value as Float
                (result.value as CreationState).project?.photos?.getOrNull(active.intValue)?.let { layer ->
                    session.setPhoto(active.intValue, layer.copy(rotation = amount))
                }
            }
            3 -> {
                val amount = value as Float
                (result.value as CreationState).project?.photos?.getOrNull(active.intValue)?.let { layer ->
                    session.setPhoto(active.intValue, layer.copy(x = amount))
                }
            }
            else -> {
                // Any kind above 3 or below 0 lands here and sets y.
                val amount = value as Float
                (result.value as CreationState).project?.photos?.getOrNull(active.intValue)?.let { layer ->
                    session.setPhoto(active.intValue, layer.copy(y = amount))
                }
            }
        }
    }
}
