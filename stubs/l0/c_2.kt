package l0

import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.ui.Modifier
import x1.map

// Stand-in for foundation.selection statics under one shrunk name: `c` selectableGroup, `b`
// selectable(selected, enabled, role, onClick) with the defaults mask.
object c_2 {
    @JvmStatic fun c(m: Modifier?) = m.map { selectableGroup() }

    @JvmStatic fun b(m: Modifier?, selected: Boolean, enabled: Boolean, role: f3.j_2?, onClick: Function0<*>, defaults: Int) = m.map {
        selectable(selected, enabled = if (defaults and 2 != 0) true else enabled, role = role?.real) { onClick.invoke() }
    }
}
