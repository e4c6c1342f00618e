package app.ui4

import android.graphics.BitmapFactory
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.wallpaper5.GenerationEntry
import app.wallpaper5.GenerationStore

/**
 * An item of the generation history (GridContent; [kind] 0 its row, 1 its grid): the entry's image, framed
 * while [selectedState] holds its id; a tap selects it and hands its wallpaper ([options]' conversion, in
 * DeferredAction of the same kind) to [itemContent].
 */
class GenerationItemContent(
    private val items: List<*>,
    private val itemContent: Function1<Any?, Any?>,
    private val options: GenerationStore,
    private val selectedState: app.dispatch2.MutableState,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val entry = items[index as Int] as GenerationEntry
        (composer as h1.h0_2).call {
            // A thumbnail: the stored image read at an eighth of its size
            val thumbnail = remember(entry.path) {
                BitmapFactory.decodeFile(entry.path, BitmapFactory.Options().apply { inSampleSize = 8 })?.asImageBitmap()
            }
            val selected = selectedState.value == entry.id
            val border = if (selected) BorderStroke(3.dp, MaterialTheme.colorScheme.primary) else null
            Card(
                { selectedState.value = entry.id; DeferredAction(itemContent, options, entry, kind).invoke() },
                Modifier.size(96.dp, 128.dp).testTag("history-item-" + entry.id), border = border,
            ) {
                if (thumbnail != null) Image(thumbnail, entry.prompt, Modifier.size(96.dp, 128.dp), contentScale = ContentScale.Crop)
            }
        }
        return Unit
    }
}
