/*
 * Holds a reusable property reference that reads a Wallpaper's id.
 */
package app.ui4

import kotlin.reflect.KProperty1
import app.wallpaper5.Wallpaper

@Suppress("unused")
object IdProperty {
    internal val ID: KProperty1<Wallpaper, String> = Wallpaper::id
}
