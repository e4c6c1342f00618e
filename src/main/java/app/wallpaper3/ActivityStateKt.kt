/*
 * Decides whether an Activity is really in the foreground, and lazily builds a black "Filled.Tune"
 * vector icon that it caches in a file-level variable. The check runs from the cheapest signals
 * (finishing or destroyed) to window state and then lifecycle or focus. The icon getter builds the
 * path once and returns the stored instance on every later read.
 */
package app.wallpaper3

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.net.PathBuilder
import graphics.Colors
import graphics.SolidColorBrush
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults

/**
 * Returns true only if the activity is alive and its decor view is attached and VISIBLE. Then it
 * needs either a lifecycle at RESUMED or, for a non-LifecycleOwner, window focus.
 */
fun Activity.isActivityResumed(): Boolean {
    if (isFinishing || isDestroyed) {
        return false
    }
    
    val window = window
    // A detached decor view, or one whose window is INVISIBLE or GONE, shows nothing, even if the
    // lifecycle already reports resumed.
    if (!window.decorView.isAttachedToWindow || window.decorView.windowVisibility != View.VISIBLE) {
        return false
    }
    
    return if (this is LifecycleOwner) {
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    } else {
        hasWindowFocus()
    }
}

private var tuneIconCache: ImageVector? = null

public val tuneIcon: ImageVector
    get() {
        tuneIconCache?.let { return it }
        // Width, height and viewport are all 24, so every path coordinate lies on a 24-unit grid.
        val builder = ImageVectorBuilder("Filled.Tune", 24.0f, 24.0f, 24.0f, 24.0f)
        val fillType = VectorDefaults.fillType
        val fill = SolidColorBrush(Colors.black)
        // Six subpaths, each opened by moveTo and ended by close. For example, the first starts at
        // (3,17), goes down 2 to y=19, right 6 to x=9, up 2 and back to (3,17), which is a 6×2
        // bar.
        val path = PathBuilder(1)
        path.moveTo(3.0f, 17.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineToRelative(-2.0f)
        path.lineTo(3.0f, 17.0f)
        path.close()
        path.moveTo(3.0f, 5.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(10.0f)
        path.lineTo(13.0f, 5.0f)
        path.lineTo(3.0f, 5.0f)
        path.close()
        path.moveTo(13.0f, 21.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(8.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(-8.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(2.0f)
        path.close()
        path.moveTo(7.0f, 9.0f)
        path.verticalLineToRelative(2.0f)
        path.lineTo(3.0f, 11.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(4.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(2.0f)
        path.lineTo(9.0f, 9.0f)
        path.lineTo(7.0f, 9.0f)
        path.close()
        path.moveTo(21.0f, 13.0f)
        path.verticalLineToRelative(-2.0f)
        path.lineTo(11.0f, 11.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(10.0f)
        path.close()
        path.moveTo(15.0f, 9.0f)
        path.horizontalLineToRelative(2.0f)
        path.lineTo(17.0f, 7.0f)
        path.horizontalLineToRelative(4.0f)
        path.lineTo(21.0f, 5.0f)
        path.horizontalLineToRelative(-4.0f)
        path.lineTo(17.0f, 3.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(6.0f)
        path.close()
        // All six subpaths go into a single path node list with one black fill.
        ImageVectorBuilder.addPath(builder, path.nodes, fill)
        // The built vector is stored before returning, so later reads skip the whole construction.
        return builder.build().also {
            tuneIconCache = it
        }
    }
