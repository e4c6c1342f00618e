package app.ui4

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/** The lowered composable lambdas that the Java content classes take as constants. */
object CategoryComposableSingletons {
    /** The label of the hidden page's "unhide all" confirmation (a button's row content). */
    @JvmField val unhideAllContent = r1.d_2(-1185414322, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.unhide_all)) } }, false)
}
