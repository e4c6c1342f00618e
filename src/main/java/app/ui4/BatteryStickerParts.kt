package app.ui4

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.view.Window
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.wallpaper5.BatteryPlacement
import app.wallpaper5.CreationProject
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.min

/** The battery stickers that the battery screen offers (their art is in assets/battery). */
internal val batteryStickerAssets = listOf("bear", "bunny", "cat", "panda", "fox", "koala", "frog", "otter", "penguin", "sloth", "puppy", "dragon")

/** The packed size of [size] as the lowered code holds it: width high, height low. */
internal fun IntSize.packed(): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

/**
 * The guide picked (a screenshot of this screen): the first commit's UriClickHandler loads it
 * (CropBitmapLoader) and shows it over the preview while [isLoading] holds, so that the sticker
 * can be laid over the real battery icon. A picture of another shape than the screen is refused
 * with [mismatchMessage]; one that can't be read with [failedMessage].
 */
internal fun onBatteryGuideResult(
    result: Uri?, scope: CoroutineScope, roleFlags: IntSize, mismatchMessage: String, failedMessage: String,
    guideBusy: MutableState<Boolean>, controller: CreationController, guideError: MutableState<String?>,
    image: MutableState<Bitmap?>, isLoading: MutableState<Boolean>,
) {
    fun <T> held(state: MutableState<T>) = h1.y0_2.of(state) as app.dispatch2.MutableState2
    UriClickHandler(scope, roleFlags.packed(), mismatchMessage, failedMessage, held(guideBusy), controller, held(guideError), held(image), held(isLoading)).invoke(result)
}

/** The file that the save's document picker gave (below Android 10): the pending save (a PlacementSize) is written to it, then [onDone] runs. */
internal fun onBatteryExportResult(uri: Uri?, controller: CreationController, onDone: () -> Unit, pendingExport: MutableState<*>) {
    val request = pendingExport.value as? app.wallpaper5.PlacementSize ?: return
    (pendingExport as MutableState<Any?>).value = null
    if (uri == null) return
    controller.export(uri = uri, graphic = app.wallpaper5.CreationGraphic(request.placement), onSaved = onDone, placement = request)
}

/** Keeps the placement under the profile [key], as the screen reads it back. */
internal fun saveBatteryPlacement(prefs: SharedPreferences, key: String, placementState: MutableState<BatteryPlacement>) {
    val placement = placementState.value
    val json = JSONObject().put("asset", placement.asset).put("x", placement.x.toDouble()).put("y", placement.y.toDouble())
        .put("size", placement.size.toDouble()).put("rotation", placement.rotation.toDouble()).put("mirrored", placement.mirrored)
    prefs.edit().putString(key, json.toString()).apply()
}

/** The creation drawn at the screen's size, under the sticker; a failed drawing sets [renderFailed]. */
internal suspend fun ProduceStateScope<Bitmap?>.loadBatteryPreview(controller: CreationController, project: CreationProject, roleFlags: IntSize, renderFailed: MutableState<Boolean>) {
    val drawn = withContext(Dispatchers.Default) {
        runCatching { controller.templateStore.render(project, roleFlags.width, roleFlags.height, maxOf(roleFlags.width, roleFlags.height)) }.getOrNull()
    }
    renderFailed.value = drawn == null
    value = drawn
}

/** A drag, pinch or turn on the screen moves, sizes and turns the sticker (the first commit's DragOffsetUpdater). */
internal suspend fun PointerInputScope.handleBatteryStickerGestures(roleFlags: IntSize, uiState: State<CreationState>, currentPlacement: State<BatteryPlacement>, placementState: MutableState<BatteryPlacement>) {
    detectTransformGestures { centroid, pan, zoom, rotation ->
        DragOffsetUpdater(roleFlags.packed(), h1.y0_2.of(mutableStateOf(uiState.value)), h1.y0_2.of(mutableStateOf(currentPlacement.value)), h1.y0_2.of(placementState))
            .invoke(d2.b_2(centroid.packedBits()), d2.b_2(pan.packedBits()), zoom, rotation)
    }
}

private fun androidx.compose.ui.geometry.Offset.packedBits() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The sticker at its placement, as the export draws it (renderSticker): its size a share of the shorter side, turned and mirrored about its anchor. */
internal fun DrawScope.drawBatterySticker(placementState: State<BatteryPlacement>, sticker: Bitmap) {
    val placement = placementState.value.clamped()
    val diameter = min(size.width, size.height) * placement.size
    drawIntoCanvas { canvas ->
        val native = canvas.nativeCanvas
        native.save()
        native.translate(size.width * placement.x, size.height * placement.y)
        native.rotate(placement.rotation)
        native.scale(if (placement.mirrored) -1f else 1f, 1f)
        native.drawBitmap(sticker, null, RectF(-diameter / 2f, -diameter * placement.scale, diameter / 2f, diameter * (1f - placement.scale)), android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        native.restore()
    }
}

@Composable
internal fun BatteryProfileDialogConfirm() {}

@Composable
internal fun BatteryProfileDialogDismiss(showProfileDialog: MutableState<Boolean>) =
    TextButton({ showProfileDialog.value = false }) { Text(stringResource(R.string.creation_close)) }

@Composable
internal fun BatteryProfileDialogTitle() = Text(stringResource(R.string.battery_apply))

/** The apply dialog's screens: the first commit's ApplyScreenLambda, one button a destination (WindowLaunchAction). */
@Composable
internal fun BatteryProfileDialogText(
    window: Window, roleFlags: IntSize, placementState: MutableState<BatteryPlacement>, displayId: Int,
    controller: CreationController, onDone: () -> Unit, showProfileDialog: MutableState<Boolean>,
) {
    val body = remember(window, roleFlags, placementState, displayId, controller, onDone, showProfileDialog) {
        ApplyScreenLambda(window, roleFlags.packed(), h1.y0_2.of(placementState) as app.dispatch2.MutableState2, displayId, controller,
            object : functions.ClickAction { override fun invoke(): Any? = onDone() }, h1.y0_2.of(showProfileDialog) as app.dispatch2.MutableState2)
    }
    body.invoke(h1.h0_2(currentComposer), 0)
}

/** The battery screen's dialog body: the first commit's BatteryStickersDialog, with the profile's name in [profile]. */
@Composable
internal fun BatteryStickerDialogContent(
    controller: CreationController, project: CreationProject, profile: MutableState<String>, isPro: Boolean,
    downloadAllowed: Boolean, openPro: () -> Unit, onDismiss: () -> Unit,
) {
    val body = remember(controller, project, profile, isPro, downloadAllowed, openPro, onDismiss) {
        BatteryStickersDialog(controller, project, h1.y0_2.of(profile), isPro, downloadAllowed, openPro, onDismiss)
    }
    body(h1.h0_2(currentComposer), 0)
}

/** A sheet's body for an error: [header], the [message], [content], retry and close, then [footer]. */
@Composable
internal fun ErrorSheetContent(
    message: String, close: () -> Unit, retry: () -> Unit, content: @Composable () -> Unit,
    footer: @Composable () -> Unit, header: @Composable () -> Unit, hideSystemBars: Boolean,
) {
    androidx.compose.material3.Surface {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            header()
            Text(message)
            content()
            Row {
                TextButton(close) { Text(stringResource(R.string.creation_close)) }
                Button(retry) { Text(stringResource(R.string.battery_retry)) }
            }
            footer()
        }
    }
}

/**
 * The battery screen under the names the lowered code calls (BatteryStickersDialog's body and its
 * restart block WindowLambda): StickerWindow draws BatteryStickerScreen.
 */
object BatteryStickerUi {
    /** The plans' load ([getOfferings]) under the name the purchase recovery (ProPurchaseRecoveryCoroutine) calls. */
    @JvmStatic
    fun buildPlansState(userId: String, account: app.wallpaper5.AccountState): LoadedPaywallOffers = getOfferings(userId, account)

    @JvmStatic
    fun StickerWindow(
        controller: CreationController, project: CreationProject, size: Long, window: Window, profile: String,
        onProfile: (String) -> Unit, isPro: Boolean, downloadAllowed: Boolean, openPro: () -> Unit, onDone: () -> Unit,
        composer: h1.h0_2, changed: Int,
    ) {
        val scope = composer.d0(-1218315522)
        @Suppress("UNCHECKED_CAST")
        scope.call {
            BatteryStickerScreen(controller, project, IntSize((size shr 32).toInt(), (size and 0xffffffffL).toInt()), window, profile,
                onProfile as (Any?) -> Unit, isPro, downloadAllowed, openPro, onDone)
        }
        @Suppress("UNCHECKED_CAST")
        scope.t()?.d = WindowLambda(controller, project, size, window, profile, onProfile, isPro, downloadAllowed, openPro, onDone, changed) as Function2<h1.h0_2, Int, Any?>
    }
}

/** This key's localized text (ButtonContent's labels). */
@Composable
fun String.localizedString(): String = localizedString(this)
