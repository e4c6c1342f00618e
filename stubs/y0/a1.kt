package y0

import app.ui4.PreviewTarget
import app.ui4.WallpaperCatalogViewModel
import kotlinx.coroutines.launch

// Click lambdas that R8 merged into one class; [kind] picks the body. Kind 10 links the credits of an
// earlier wallet to the signed-in user [first] (the view model) and reads the balance of [second] again; kind 15 shows the previews
// in [second]'s frame; kind 26 selects the widget kind [first] in the settings' selection [second].
class a1(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            10 -> {
                val viewModel = first as WallpaperCatalogViewModel
                val generation = second as app.wallpaper5.GenerationRepository
                val userId = viewModel.billing.state.value.userId
                if (userId != null) generation.scope.launch { viewModel.billing.resolveCreditLinks(userId); generation.refresh() }
            }
            15 -> (first as WallpaperCatalogViewModel).setPreviewTarget(second as PreviewTarget)
            26 -> @Suppress("UNCHECKED_CAST") (second as h1.y0_2<Any?>).value = (first as widget.WidgetKind).id
        }
        return Unit
    }
}
