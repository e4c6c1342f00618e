package app.ui4

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

/** The tab bar: a pill holding one cell per destination (TabRow draws the cells). */
object BottomNavigation {
    /** Lowered composable: the pill with the tab row for [destination]; [navigator] gets the tapped tab. */
    @JvmStatic
    fun NavigationBar(destination: Destination, navigator: Function1<*, *>, composer: h1.h0_2, changed: Int) {
        val row = r1.i_2.d(-1520343718, TabRow(destination, navigator), composer)
        composer.call {
            Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceContainer, shadowElevation = 6.dp, content = row.c0)
        }
    }

    /** The tab's icon. */
    @JvmStatic
    fun iconRes(destination: Destination, selected: Boolean): Int = when (destination) {
        Destination.Browse -> R.drawable.ic_nav_browse
        Destination.Daily -> R.drawable.ic_nav_daily
        Destination.Create -> R.drawable.ic_nav_create
        Destination.Generate -> R.drawable.ic_nav_generate
        else -> R.drawable.ic_nav_settings
    }
}
