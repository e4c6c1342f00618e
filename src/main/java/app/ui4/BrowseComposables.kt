package app.ui4

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/**
 * The lowered button contents of the Browse home's status rows (BrowseItemContent kinds 2 and
 * the fallback): the retry of the home's sections and the reload of the listing, each its label.
 */
object BrowseComposables {
    @JvmField val retryButtonContent = r1.d_2(0, ButtonLabel(R.string.catalog_retry), true)
    @JvmField val reloadButtonContent = r1.d_2(0, ButtonLabel(R.string.catalog_retry), true)

    /** A button's label (row content: scope, composer, changed). */
    class ButtonLabel(private val label: Int) : (Any?, Any?, Any?) -> Any? {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            (composer as h1.h0_2).call { Text(stringResource(label)) }
            return Unit
        }
    }
}
