package app.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The state of an account's item list: the item last chosen. */
class ItemListState {
    var selected by mutableStateOf<Any?>(null)
}
