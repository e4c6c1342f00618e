/*
 * Routes one value from an editing control to the CreationController, with kind choosing both how
 * the value is cast and what change it becomes. Kind 0 requests an export for a Uri. Most kinds
 * wrap a Float in a FloatAdjustment with a kind-specific code and pass it through
 * CategoryComposables.applyAdjustment. Kinds 12, 15, 19, 20 and 21 also call commit afterwards.
 * Kind 21, and every kind above 21, calls update directly instead of going through
 * applyAdjustment.
 */
package app.ui4

import android.net.Uri
import app.wallpaper5.FilterType

class FilterSettingsCallback(
    val creationController: CreationController,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(settings: Any?) {
        when (kind) {
            0 -> {
                val uri = settings as Uri?
                if (uri != null) {
                    creationController.requestExport(uri)
                }
            }
            // The Float kinds differ only in the code given to FloatAdjustment. The value is cast
            // directly, so a null or non-Float value makes the cast throw.
            1 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(14, settings as Float))
            2 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(8, settings as Float))
            3 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(2, settings as Float))
            4 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(19, settings as Float))
            5 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(3, settings as Float))
            6 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(21, settings as Float))
            7 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(11, settings as Float))
            8 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(16, settings as Float))
            9 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(1, settings as Float))
            10 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(7, settings as Float))
            11 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(6, settings as Float))
            // The filter, boolean and string kinds, unlike the Float kinds, are followed by
            // commit, so each of those values is committed as soon as it is applied.
            12 -> {
                val filter = settings as FilterType
                CategoryComposables.applyAdjustment(creationController, FilterLambda(filter, 2))
                creationController.commit()
            }
            13 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(12, settings as Float))
            14 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(20, settings as Float))
            15 -> {
                CategoryComposables.applyAdjustment(creationController, ActionLambda2(0, settings as Boolean))
                creationController.commit()
            }
            16 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(15, settings as Float))
            17 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(18, settings as Float))
            18 -> CategoryComposables.applyAdjustment(creationController, FloatAdjustment(10, settings as Float))
            19 -> {
                CategoryComposables.applyAdjustment(creationController, ActionLambda2(2, settings as Boolean))
                creationController.commit()
            }
            20 -> {
                CategoryComposables.applyAdjustment(creationController, ActionLambda2(3, settings as Boolean))
                creationController.commit()
            }
            21 -> {
                // The string id skips applyAdjustment, goes straight to update and is then
                // committed.
                val id = settings as String
                creationController.update(StringAdjustment(id, 4))
                creationController.commit()
            }
            else -> {
                // Every kind outside 0–21 lands here: the Float becomes FloatAdjustment code 22
                // and goes to update without a commit.
                creationController.update(FloatAdjustment(22, settings as Float))
            }
        }
    }
}
