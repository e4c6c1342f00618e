package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.wallpaper5.BatteryPlacement

/**
 * The battery panel's sticker row (kind 2): one chip a sticker, each showing its icon
 * (BatteryIconContent); a tap puts that sticker in [placement]; off while [creation] is busy.
 */
class MultiActionLambda(
    private val placement: h1.y0_2<Any?>,
    private val creation: h1.y0_2<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(batteryStickerAssets) { asset ->
            val current = placement.value as BatteryPlacement
            FilterChip(current.asset == asset, { placement.value = (placement.value as BatteryPlacement).copy(asset = asset) }, {
                val content = remember(asset) { app.ui2.BatteryIconContent(asset, 1) }
                content(h1.h0_2(currentComposer), 0)
            }, Modifier.testTag("battery-pick-$asset"), !(creation.value as CreationState).busy)
        }
        return Unit
    }
}
