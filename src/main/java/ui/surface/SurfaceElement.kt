/*
 * Holds an enabled flag, click handler, shape and elevation. c() builds a new SurfaceNode from
 * them, and g() copies them onto an existing node. Equality and hashing both cover all four
 * fields, with onClick compared by identity.
 */
package ui.surface

import rh.HashCombiner
import u3.f_2
import x1.p_2
import x2.x0_2
import app.wallpaper.compose.e0_2

class SurfaceElement(
    val enabled: Boolean,
    val onClick: mn.a_2,
    val shape: Shape,
    val elevation: Float
) : x0_2() {
    override fun c(): p_2 = SurfaceNode(enabled, onClick, shape, elevation)

    /**
     * The cast throws ClassCastException for any other node type. interactive is reset to true on
     * every call, and the update is launched only when enabled actually flips.
     */
    override fun g(node: p_2) {
        val surfaceNode = node as SurfaceNode
        surfaceNode.onClick = onClick
        surfaceNode.interactive = true
        surfaceNode.shape = shape
        surfaceNode.elevation = elevation
        if (surfaceNode.enabled != enabled) {
            surfaceNode.enabled = enabled
            // Run the node's update in its coroutine scope when the enabled state changes
            e0_2.B(surfaceNode.G0(), null, null, SurfaceNodeUpdate(surfaceNode, null, 2), 3)
        }
    }

    override fun hashCode(): Int {
        var result = HashCombiner.combine(enabled.hashCode() * 31, 31, true)
        result = (onClick.hashCode() + result) * 31
        result = (shape.hashCode() + result) * 31
        return elevation.hashCode() + result
    }

    /**
     * elevation is compared through f_2.c rather than ==. Equal elements share one onClick
     * instance, so their onClick hash codes match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurfaceElement) return false
        return enabled == other.enabled &&
                onClick === other.onClick &&
                shape == other.shape &&
                f_2.c(elevation, other.elevation)
    }
}
