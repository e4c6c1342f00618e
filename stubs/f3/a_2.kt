package f3

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Compose's AccessibilityAction (a label and the action, which answers whether it was handled) under its shrunk name. */
fun a_2(label: String?, action: Function0<*>): AccessibilityAction<() -> Boolean> = AccessibilityAction(label) { action() as Boolean }

/** SemanticsPropertyReceiver.set under its shrunk name: sets [key] to [value] (a value of the key's type). */
@Suppress("UNCHECKED_CAST")
fun SemanticsPropertyReceiver.a(key: SemanticsPropertyKey<*>, value: Any?) = set(key as SemanticsPropertyKey<Any?>, value)
