package n0

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction

// Stand-ins for foundation's KeyboardOptions (n0_2) and KeyboardActions (m0_2) constructors under
// their shrunk names, as the lowered search field makes them: the defaults mask leaves only the
// IME action (options) and its handler (actions), which is the search action.
fun n0_2(defaults: Int): KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)

fun m0_2(defaults: Int, onSearch: Function1<*, *>): KeyboardActions {
    @Suppress("UNCHECKED_CAST") val action = onSearch as KeyboardActionScope.() -> Unit
    return KeyboardActions(onSearch = action)
}
