package app.ui4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/** Fixed lowered content of the text toolbar (ToolbarContent). */
object ToolbarLambdas {
    private val confirmLabel: @Composable () -> Unit = { Text(stringResource(R.string.creation_text_add)) }

    /** The confirm button's label. */
    @JvmField val confirmButtonContent = r1.d_2(-1, confirmLabel, false)
}
