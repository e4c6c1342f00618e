/*
 * One callback that serves two jobs, chosen by kind. For kind 0 the value is a new collection
 * name, and any other kind takes it as a wallpaper to select.
 */
package app.ui4

import android.app.Application
import androidx.compose.runtime.MutableState
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

class CollectionNameCallback(
    private val kind: Int,
    private val loading: MutableState<Boolean>,
    private val viewModel: WallpaperCatalogViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (viewModel.createCollection(value as String)) {
                    loading.value = false
                } else {
                    // A rejected name leaves loading set and only shows the name-taken message.
                    viewModel.showMessage(viewModel.getApplication<Application>().getString(R.string.collection_name_taken))
                }
            }
            else -> {
                val wallpaper = value as Wallpaper
                loading.value = false
                viewModel.selectWallpaper(wallpaper)
            }
        }
    }
}
