package f3

import androidx.compose.ui.semantics.Role

// Stand-in for Role under its shrunk name, holding the role's number (4 is Tab).
class j_2(@JvmField val value: Int) {
    val real: Role
        get() = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
            Role.DropdownList, Role.ValuePicker, Role.Carousel)[value]
}
