/*
 * Routes a single callback value to the catalog view model, with kind choosing a sort, an access
 * filter, handling of a live wallpaper result, or cancelling the picker.
 */
package app.ui4

import androidx.activity.result.ActivityResult
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import cyvinix.wallpaper.one4wall.R

class RewardActionHandler(
    val presenter: WallpaperCatalogViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val label = value as String
                // first throws NoSuchElementException when no sort has this label.
                presenter.sort(CatalogSort.entries.first { it.label == label })
            }
            1 -> {
                val label = value as String
                // Throws in the same way when no access entry has this key.
                presenter.setFilterCategory(CatalogAccess.entries.first { it.key == label })
            }
            2 -> {
                val resultCode = (value as ActivityResult).resultCode
                val context = presenter.context
                val owner = presenter.savedState.get<String>("liveRewardOwner")
                val event = presenter.savedState.get<String>("liveRewardEvent")
                // A thrown error shows the failure message, and a false result shows nothing. The
                // reward is recorded only when both saved values are present.
                runCatching { presenter.collectionApi.applyLiveResult(resultCode) }
                    .onSuccess { applied ->
                        if (applied) {
                            if (owner != null && event != null) presenter.recordLiveReward(owner to event)
                            presenter.showMessage(context.getString(R.string.live_applied))
                        }
                    }
                    .onFailure { presenter.showMessage(context.getString(R.string.live_apply_failed)) }
                // Runs after success, a false result and failure alike.
                presenter.refreshOnResume()
            }
            else -> {
                // The value is ignored here, and nothing happens when no request is pending.
                presenter.livePickerRequest?.cancel()
            }
        }
    }
}
