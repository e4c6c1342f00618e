package app.ui4

/**
 * The view model's click actions on a text that R8 merged into one class; [kind] picks the
 * action. Kind 0 adds the interest [value] or takes it out; kind 2 sets the theme [value].
 */
class ViewModelStringAction(private val viewModel: WallpaperCatalogViewModel, private val value: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> viewModel.toggleInterest(value)
            2 -> viewModel.setTheme(value)
        }
        return Unit
    }
}
