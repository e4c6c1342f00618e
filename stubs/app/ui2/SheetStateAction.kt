package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

// material3's lowered ModalBottomSheet suspend lambdas under the translator's name ([kind] is the
// merged class's tag; the completion is unused), handing on to the real sheet state: kind 3 hides
// the sheet, kind 4 expands it and the others show it, as the served material3's sheet and its
// drag handle's click do.
@OptIn(ExperimentalMaterial3Api::class)
class SheetStateAction(@JvmField val sheet: SheetState, completion: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> sheet.state.hide()
        4 -> sheet.state.expand()
        else -> sheet.state.show()
    }
}
