package c1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Stand-in for material3 statics that R8 merged under one shrunk name: the MaterialTheme getters
// (`q` colorScheme, `r` typography), the primary button (`b`, Button), a secondary button (`n`,
// OutlinedButton) and the text button (`h`, TextButton).
object s5_2 {
    @JvmStatic fun q(c: h1.h0_2): p1_2 {
        var out: p1_2? = null
        c.call { out = p1_2(MaterialTheme.colorScheme) }
        return out!!
    }

    @JvmStatic fun r(c: h1.h0_2): r9_2 {
        var out: r9_2? = null
        c.call { out = r9_2(MaterialTheme.typography) }
        return out!!
    }

    /** The secondary button, as real-Compose code calls it. */
    @Composable
    fun n(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    /** The secondary button as lowered Kotlin code calls it with the real composer; content is real. */
    @JvmStatic fun n(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        content: @Composable RowScope.() -> Unit, c: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = h1.h0_2(c).call { OutlinedButton(onClick = onClick, modifier = modifier ?: Modifier, content = content) }

    /** The secondary button as lowered Java code calls it with the wrapping composer; its content is lowered too. */
    @JvmStatic fun n(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
        content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        // Row content lowered with the scope, or content that takes the real composer alone.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable RowScope.() -> Unit = if (content.block is Function3<*, *, *, *>) content.c1() else { { (content.block as (Composer, Int) -> Unit)(currentComposer, 0) } }
        // Bit 2 of defaults leaves enabled at its default, true; a given padding (bit 7 clear) is kept.
        OutlinedButton(
            onClick = { onClick.invoke() }, modifier = x1.q_2.real(modifier), enabled = enabled || defaults and 4 != 0,
            contentPadding = contentPadding as? PaddingValues ?: ButtonDefaults.ContentPadding, content = body,
        )
    }
    /** The secondary button as lowered code calls it with the wrapping composer (the credit store's refresh); bit 2 of defaults: enabled. */
    @JvmStatic fun n(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        content: @Composable RowScope.() -> Unit, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call { OutlinedButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled || defaults and 4 != 0, content = content) }

    /** A filled button without content (`e`) as its lowered restart block calls it, over the real Button. */
    @JvmStatic fun e(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: e2.a1, colors: c0_2, elevation: g0_2,
        padding: e0.r1_2, c: h1.h0_2, changed: Int,
    ) = c.call { Button({ onClick.invoke() }, x1.q_2.real(modifier), enabled, shape, colors.real, elevation.real, contentPadding = padding) {} }

    /** The text button (`h`, TextButton) as lowered code calls it with the wrapping composer; its content is lowered. */
    @JvmStatic fun h(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call { TextButton(onClick = { onClick.invoke() }, modifier = x1.q_2.real(modifier), enabled = enabled) { content.invoke(h1.h0_2(currentComposer), 0) } }

    /** The tonal button (`k`, FilledTonalButton) as lowered Java code calls it with the wrapping composer; its content is lowered. */
    @JvmStatic fun k(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        androidx.compose.material3.FilledTonalButton({ onClick.invoke() }, x1.q_2.real(modifier), enabled) { content.invoke(this, h1.h0_2(currentComposer), 0) }
    }

    /** The primary button (`b`, Button) as lowered Java code calls it with the wrapping composer; its content is lowered. */
    @JvmStatic fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        androidx.compose.material3.Button({ onClick.invoke() }, x1.q_2.real(modifier), enabled) { content.invoke(this, h1.h0_2(currentComposer), 0) }
    }

    /** The primary button (`b`, Button) as lowered code calls it with the wrapping composer; content is real. */
    @JvmStatic fun b(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, content: @Composable RowScope.() -> Unit, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call { androidx.compose.material3.Button(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled, content = content) }
}
