package c1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import x1.real

// Stand-in for material3 ModalBottomSheetKt under its shrunk name: `a` is ModalBottomSheet (the
// arguments that the lowered callers give: onDismissRequest, sheetState, sheetMaxWidth, content;
// the others keep their defaults), `f` is rememberModalBottomSheetState(true).
@OptIn(ExperimentalMaterial3Api::class)
object p4_2 {
    @JvmStatic fun f(c: h1.h0_2, changed: Int, defaults: Int): Any {
        var out: SheetState? = null
        // The callers gave skipPartiallyExpanded (bit 0 of defaults clear) as a constant that R8 folded away: true,
        // as the first commit's own rememberModalBottomSheetState call gives it.
        c.call { out = rememberModalBottomSheetState(skipPartiallyExpanded = true) }
        return out!!
    }

    @JvmStatic fun a(
        onDismissRequest: () -> Unit, modifier: x1.q_2?, sheetState: Any, sheetMaxWidth: Float, gesturesEnabled: Boolean,
        shape: Any?, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?,
        contentWindowInsets: Any?, properties: Any?, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        // Content written over the real composer (a class with invoke(ColumnScope, Composer, int)),
        // or lowered content that takes the wrapping one.
        val realBody = content.block.javaClass.methods.any { it.name == "invoke" && it.parameterCount == 3 && it.parameterTypes[1] == Composer::class.java }
        @Suppress("UNCHECKED_CAST")
        val body: @Composable ColumnScope.() -> Unit =
            if (realBody) { { (content.block as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0) } } else content.c1()
        ModalBottomSheet(
            onDismissRequest, modifier.real, sheetState as SheetState,
            sheetMaxWidth = if (defaults and 8 != 0) BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp,
            content = body,
        )
    }
}
