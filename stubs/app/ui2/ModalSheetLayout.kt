package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable

// material3's ModalBottomSheet under the translator's names, as lowered Java code calls it: modalSheet(onDismissRequest,
// modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape, containerColor, contentColor, tonalElevation,
// scrimColor, dragHandle, contentWindowInsets, properties, the lowered column content), handing on to the real sheet
// with its state, modifier and content (the other arguments at the real sheet's defaults); ModalSheetProperties
// wraps the real ModalBottomSheetProperties.
@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetProperties(@JvmField val real: ModalBottomSheetProperties)

@OptIn(ExperimentalMaterial3Api::class)
object ModalSheetLayout {
    @JvmStatic fun modalSheet(
        onDismissRequest: Function0<*>, modifier: x1.q_2?, sheetState: SheetState?, sheetMaxWidth: Float, sheetGesturesEnabled: Boolean,
        shape: e2.a1?, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long,
        dragHandle: Function2<*, *, *>?, contentWindowInsets: Function2<*, *, *>?, properties: ModalSheetProperties?,
        content: r1.d_2, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = composer.call {
        val body: @Composable ColumnScope.() -> Unit = content.c1()
        if (sheetState != null) {
            ModalBottomSheet({ onDismissRequest.invoke() }, x1.q_2.real(modifier), sheetState.state, content = body)
        } else {
            ModalBottomSheet({ onDismissRequest.invoke() }, x1.q_2.real(modifier), content = body)
        }
    }
}
