package z

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Plain stand-in for foundation's ContextMenuItem (internal in the served library) under its shrunk
// name: `a.c(label, enabled, colors, leadingIcon, onClick, ...)` draws one clickable row with the
// leading icon (lowered content that takes the icon's colour) and the label.
class b_2 {
    fun c(label: String, enabled: Boolean, colors: c_2, leadingIcon: Function3<Any?, Any?, Any?, Any?>?, onClick: Function0<Any?>, c: h1.h0_2, changed: Int) = c.call {
        Row(Modifier.fillMaxWidth().clickable(enabled) { onClick() }.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            leadingIcon?.invoke(e2.z_2(colors.icon), h1.h0_2(androidx.compose.runtime.currentComposer), 0)
            Text(label, color = Color(colors.text.toULong()))
        }
    }

    companion object {
        @JvmField val a = b_2()
    }
}
