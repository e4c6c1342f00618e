package j0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui4.localizedString

// An R8 group of three-argument lambdas under its shrunk name. Without a kind, the pager's snap position: given the
// fling velocity and the nearest page offsets below and above 0, picks the offset to snap to: the upper bound for a
// fling forward (a negative velocity), the lower one backward, or the nearer one without velocity. Kind 9: the
// Generate tab's card of the running job [b] of the generator [a] (scope, composer, changed): a spinner over the
// running message, the job's model and its prompt.
class n_2(private val kind: Int, private val a: Any?, private val b: Any?) : (Any?, Any?, Any?) -> Any? {
    constructor() : this(-1, null, null)

    override fun invoke(velocity: Any?, lower: Any?, upper: Any?): Any? {
        if (kind == 9) {
            val job = b as app.wallpaper5.GenerationJob
            val model = (a as app.wallpaper5.GenerationRepository).sortedModels.firstOrNull { it.id == job.model }
            (lower as h1.h0_2).call {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(Modifier.size(24.dp).testTag("generation-progress"))
                    Text(localizedString("generation_running"))
                    Text((model?.name?.let { "$it \u00b7 " } ?: "") + job.prompt)
                }
            }
            return Unit
        }
        val v = (velocity as Number).toFloat()
        val lo = (lower as Number).toFloat()
        val up = (upper as Number).toFloat()
        return when {
            v < 0f -> up
            v > 0f -> lo
            kotlin.math.abs(lo) < kotlin.math.abs(up) -> lo
            else -> up
        }
    }
}
