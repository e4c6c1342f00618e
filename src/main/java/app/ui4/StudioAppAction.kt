package app.ui4

import android.content.Context

/**
 * A click on one of the studio's apps; [kind] 6 (the depth note's launcher button) opens [app]'s
 * store page as the perks list does ([openApp]).
 */
class StudioAppAction(
    private val context: Context,
    private val app: StudioApp,
    private val viewModel: WallpaperCatalogViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 6) openApp(context, app, viewModel)
    }
}
