package y0

import app.ui4.PreviewTarget
import app.ui4.WallpaperCatalogViewModel

// Click lambdas that R8 merged into one class; [kind] picks the body. Kind 15 shows the previews
// in [second]'s frame; kind 26 selects the widget kind [first] in the settings' selection [second].
class a1(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            15 -> (first as WallpaperCatalogViewModel).setPreviewTarget(second as PreviewTarget)
            26 -> @Suppress("UNCHECKED_CAST") (second as h1.y0_2<Any?>).value = (first as widget.WidgetKind).id
        }
        return Unit
    }
}
