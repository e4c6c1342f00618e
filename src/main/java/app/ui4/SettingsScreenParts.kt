package app.ui4

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x1.real

// The buttons and cards that the lowered label and button lambdas (SettingsScreenContent) and the
// Create home's battery stickers card (createStickers) call.

/** A collection action's button: [text] on a filled button when [primary], else an outlined one, tagged [tag]. */
fun CollectionActionButton(
    text: String, primary: Boolean, tag: String, enabled: Boolean, onClick: () -> Any?, modifier: Modifier?,
    composer: h1.h0_2, changed: Int, defaults: Int,
) = composer.call {
    val m = modifier.real.testTag(tag)
    if (primary) Button({ onClick() }, m, enabled) { Text(text) } else OutlinedButton({ onClick() }, m, enabled) { Text(text) }
}

/** The Create home's battery stickers card (createStickers) as lowered code calls it. */
fun ActionCard(onClick: () -> Any?, modifier: Modifier?, composer: h1.h0_2, changed: Int) =
    composer.call { createStickers({ onClick() }, modifier.real) }

/** A tappable card: [content] over [containerColor], placed by [contentAlignment] inside [contentPadding]. */
@Composable
fun ActionCard(
    modifier: Modifier, containerColor: Color, contentAlignment: Alignment, onClick: () -> Unit,
    contentPadding: PaddingValues, content: @Composable BoxScope.() -> Unit,
) {
    Card(onClick, modifier, shape = RoundedCornerShape(24.dp), colors = CardDefaults.cardColors(containerColor = containerColor)) {
        Box(Modifier.fillMaxWidth().padding(contentPadding), contentAlignment = contentAlignment, content = content)
    }
}

/** The battery stickers as the card shows them, read from the app's assets (battery/<name>.png), by name. */
suspend fun loadStickerImages(context: Context): Map<String, Any> = withContext(Dispatchers.IO) {
    animals.mapNotNull { (sticker, _) ->
        val name = sticker.first
        runCatching { context.assets.open("battery/$name.png").use { BitmapFactory.decodeStream(it) } }.getOrNull()?.let { name to it }
    }.toMap()
}

/**
 * The card's body: the first commit's BatteryStickersContent (the preview of [gradient] with the stickers
 * of [animals], each turned by its swing in [swayOffsets] (degrees), then the title, a New badge and the
 * description beside an icon). [stickerImages] is produceState's state, a MutableState as its scope.
 */
@Composable
fun BatteryStickerScene(textColor: Color, stickerImages: State<Map<String, Any>>, swayOffsets: List<State<Float>>, gradient: List<Color>) {
    @Suppress("UNCHECKED_CAST")
    val images = h1.y0_2.of(stickerImages as androidx.compose.runtime.MutableState<Map<String, Any>>)
    val content = BatteryStickersContent(textColor.value.toLong(), images, ArrayList(swayOffsets), gradient)
    Column(Modifier.fillMaxWidth()) { content(this, h1.h0_2(currentComposer), 0) }
}

/**
 * The preview's drawing: [gradient] over the whole canvas, and each sticker of [animals] at its place,
 * turned by its swing in [swings] (degrees); a sticker whose image is not loaded yet is a disc of [color].
 */
fun drawBatteryStickers(scope: DrawScope, color: Long, gradient: List<*>, swings: List<*>, images: Map<*, *>) = with(scope) {
    drawRect(Brush.linearGradient(gradient.map { it as Color }))
    val half = 28.dp.toPx()
    animals.forEachIndexed { index, (sticker, _) ->
        val center = Offset(size.width * sticker.second, size.height * sticker.third + half)
        rotate((swings.getOrNull(index) as? State<*>)?.value as? Float ?: 0f, center) {
            val image = images[sticker.first] as? android.graphics.Bitmap
            if (image == null) drawCircle(Color(color.toULong()).copy(alpha = 0.4f), half, center)
            else drawImage(image.asImageBitmap(), dstOffset = IntOffset((center.x - half).toInt(), (center.y - half).toInt()),
                dstSize = IntSize((2 * half).toInt(), (2 * half).toInt()))
        }
    }
}

/** The lowered CircleButton (PaywallScreens.6): size, enabled and container colour where defaults bits 2 to 4 leave them; the icon is the lowered [content]. */
fun GlassIconButton(
    onClick: () -> Any?, modifier: Modifier?, size: Float, enabled: Boolean, containerColor: Long, content: r1.d_2,
    composer: h1.h0_2, changed: Int, defaults: Int,
) = composer.call {
    CircleButton(
        { onClick() }, modifier.real, if (defaults and 4 != 0) 46.dp else size.dp, enabled || defaults and 8 != 0,
        if (defaults and 16 != 0) schemeColorWithAlpha(0.85f) else Color(containerColor.toULong()),
    ) { content.c0() }
}

/** A section's title in [color]. */
fun SectionTitle(text: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int, defaults: Int) =
    composer.call { Text(text, modifier.real, color = Color(color.toULong()), style = MaterialTheme.typography.labelLarge) }

/** A wide button with [text], outlined when [outlined]; [elevation] dp of shadow (0 for none). */
fun GlassButton(
    text: String, onClick: () -> Any?, modifier: Modifier?, outlined: Boolean, icon: Any?, elevation: Float, colors: Any?,
    composer: h1.h0_2, changed: Int, defaults: Int,
) = composer.call {
    if (outlined) OutlinedButton({ onClick() }, modifier.real) { Text(text) }
    else Button({ onClick() }, modifier.real, elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation.dp)) { Text(text) }
}

/** The "edit your image" card (EditorCardContent) as its lowered body calls it: [settingsCard], its content a ComposableLambda. */
fun GlassCard(
    modifier: Modifier, accent: Color, glow: Alignment, shape: Any?, onClick: () -> Unit, enabled: Boolean,
    container: Long, padding: PaddingValues?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
) = settingsCard(modifier, accent, glow, shape as androidx.compose.ui.graphics.Shape?, onClick, enabled, container, padding, {
    // A ComposableLambda is also a Function2, which a plain cast to a 3-argument function refuses
    (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, currentComposer, 0)
}, h1.h0_2(composer), defaults)
