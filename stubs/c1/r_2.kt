package c1

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.ui.Modifier
import x1.real

// Stand-in for material3's DropdownMenuItem under its shrunk name: lowered text and leading icon, handing on to
// the real one.
object r_2 {
    @JvmStatic fun b(
        text: r1.d_2, onClick: () -> Unit, modifier: Modifier?, leadingIcon: r1.d_2?, enabled: Boolean,
        colors: Any?, contentPadding: Any?, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call { DropdownMenuItem(text = text.c0, onClick = onClick, modifier = modifier.real, leadingIcon = leadingIcon?.c0, enabled = enabled) }
}
