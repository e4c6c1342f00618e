package app.content

import app.ui4.CategoryComposables
import app.ui4.EntitySelectAction
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper5.BrowseEntity

/**
 * The lowered bodies of lists that R8 merged into one class; [kind] picks the list. Kind 4 is the
 * Browse categories page's colours (BrowseItemContent kind 3's flow row): one swatch per colour,
 * a tap opening the colour's listing. arg2 is the composer and arg3 the change flags.
 */
class ListContent(private val kind: Int, private val items: List<*>, private val viewModel: WallpaperCatalogViewModel) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            4 -> {
                val composer = arg2 as app.dispatch2.Composer
                for (entity in items) {
                    entity as BrowseEntity
                    val changed = composer.changedInstance(viewModel) or composer.changed(entity)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === app.dispatch2.ComposerSentinels.EMPTY) {
                        onClick = EntitySelectAction(viewModel, entity, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CategoryComposables.colorSwatch(entity, onClick as () -> Unit, composer, 0)
                }
            }
            else -> throw IllegalArgumentException("ListContent kind $kind")
        }
        return Unit
    }
}
