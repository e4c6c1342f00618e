package app.ui4

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The art of a studio card ([StudioApp.art]): a picture, or one of [CanvasDrawer]'s drawings. */
enum class StudioCategory { Home, Widgets, Vule, Noctura, SlimPix, IconPacks, Watch, Icons }

/** The card model's name for its art. */
typealias ArtInfo = StudioCategory

/** A packed colour (Color.Companion's under its shrunk name, e2.z_2) copied with [alpha], as CanvasDrawer reads it. */
internal fun Long.copy(alpha: Float): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(toULong()).copy(alpha = alpha)

// The canvas arts of the studio cards: CanvasDrawer's variants in the cards' order (0 the widget
// blocks, 4 the watch hands, any other the icon tiles).
fun DrawScope.drawWidgetsArt(app: StudioApp) { CanvasDrawer(app, 0).invoke(this) }
fun DrawScope.drawVuleArt(app: StudioApp) { CanvasDrawer(app, 1).invoke(this) }
fun DrawScope.drawNocturaArt(app: StudioApp) { CanvasDrawer(app, 2).invoke(this) }
fun DrawScope.drawSlimPixArt(app: StudioApp) { CanvasDrawer(app, 3).invoke(this) }
fun DrawScope.drawWatchArt(app: StudioApp) { CanvasDrawer(app, 4).invoke(this) }
fun DrawScope.drawIconsArt(app: StudioApp) { CanvasDrawer(app, 5).invoke(this) }
