package f3

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo

// Stand-in for Compose's semantics property setters (SemanticsPropertiesKt) under their shrunk name:
// `c` sets contentDescription, `e` progressBarRangeInfo.
object y_2 {
    @JvmStatic fun c(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    @JvmStatic fun e(receiver: SemanticsPropertyReceiver, info: ProgressBarRangeInfo) {
        receiver.progressBarRangeInfo = info
    }
}
