package app.ui4

/** The restart block of a lowered catalog composable: [kind] 4 draws the depth note ([showDepthNote]) again. */
class CatalogScreenRestart(
    private val viewModel: WallpaperCatalogViewModel,
    private val changed: Int,
    private val kind: Int,
) : (h1.h0_2, Int) -> Unit {
    override fun invoke(composer: h1.h0_2, ignored: Int) {
        if (kind == 4) showDepthNote(viewModel, composer, h1.q_2.N(changed or 1))
    }
}
