package a0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Plain stand-in for the lowered draw lambda of foundation's text-field cursor under its shrunk
// name ([kind] is the merged class's tag): it draws the field's content; the cursor itself needs the
// field's text layout, which the stand-in field state (n0.o0_2) does not hold.
class b2_2(
    @JvmField val cursor: w0.i_2, @JvmField val offsetMapping: n3.o_2, @JvmField val value: n3.u_2,
    @JvmField val state: n0.o0_2, @JvmField val brush: e2.c1_2, @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        (scope as ContentDrawScope).drawContent()
        return Unit
    }
}
