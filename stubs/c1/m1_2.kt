package c1

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import x1.real

// Stand-in for ChipKt under its shrunk name: `e` is SuggestionChip(onClick, label, modifier,
// enabled, icon, shape, ...), `d` is FilterChip(selected, onClick, label, modifier, enabled, leadingIcon,
// trailingIcon, shape, ...); labels and icons are lowered content (r1.d_2).
object m1_2 {
    @JvmStatic fun e(
        onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean, icon: Any?, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, c: h1.h0_2, changed: Int,
    ) = c.call {
        val realShape = shape as? Shape
        val iconContent: (@Composable () -> Unit)? = (icon as? r1.d_2)?.c0
        if (realShape != null) SuggestionChip({ onClick() }, (label as r1.d_2).c0, modifier.real, icon = iconContent, shape = realShape)
        else SuggestionChip({ onClick() }, (label as r1.d_2).c0, modifier.real, icon = iconContent)
    }

    /** FilterChip; [defaults] bit 3 leaves the modifier and bit 4 the enabled flag at their defaults. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun d(
        selected: Boolean, onClick: () -> Any?, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Any?, colors: Any?, elevation: Any?, border: Any?, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        val realShape = shape as? Shape
        val leading: (@Composable () -> Unit)? = (leadingIcon as? r1.d_2)?.c0
        val trailing: (@Composable () -> Unit)? = (trailingIcon as? r1.d_2)?.c0
        val on = enabled || defaults and 16 != 0
        if (realShape != null) FilterChip(selected, { onClick() }, (label as r1.d_2).c0, modifier.real, on, leading, trailing, shape = realShape)
        else FilterChip(selected, { onClick() }, (label as r1.d_2).c0, modifier.real, on, leading, trailing)
    }
}
