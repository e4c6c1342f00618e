package app.ui4

import androidx.compose.ui.graphics.Color

/** A button's content in [color]; [kind] 1 is the streak card's close label. */
class TintedContent(
    @JvmField val color: Long,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as h1.h0_2
        c.call { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(cyvinix.wallpaper.one4wall.R.string.news_close), color = Color(color.toULong())) }
        return Unit
    }
}
