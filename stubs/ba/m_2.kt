package ba

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

// Compose's vector PathBuilder under its shrunk name, with the members the shrunk icons call;
// hands on to the real builder. `a` is the nodes built so far.
class m_2() {
    /** The builder's constructor with R8's defaults marker. */
    constructor(defaults: Int) : this()

    private val real = PathBuilder()
    @JvmField val a: List<PathNode> = real.nodes

    fun f() { real.close() }
    fun n(x: Float, y: Float) { real.moveTo(x, y) }
    fun l(x: Float, y: Float) { real.lineTo(x, y) }
    fun m(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun s(dy: Float) { real.verticalLineToRelative(dy) }
    fun g(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun h(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun o(x1: Float, y1: Float, x2: Float, y2: Float) { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun p(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun j(x: Float) { real.horizontalLineTo(x) }
    fun k(dx: Float) { real.horizontalLineToRelative(dx) }
    fun r(y: Float) { real.verticalLineTo(y) }
}
