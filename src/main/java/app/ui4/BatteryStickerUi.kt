/*
 * Builds the full-screen battery sticker editor and its dialogs, and works out which paywall
 * offers to show. BatteryStickerScreen keeps one sticker placement per display, screen size and
 * glb key in SharedPreferences as JSON, and writes it back whenever it changes. The screen stacks
 * the project preview, an optional guide image, a gesture canvas that moves and draws the sticker,
 * and a bottom panel that reads and writes the screen's shared states. The system bars are hidden
 * while the guide image is loading, and shown again when that effect is disposed.
 * rememberPlansState seeds offers from the cached account on the first attempt, then reloads them
 * on every retry.
 */
package app.ui4

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.wallpaper5.AccountState
import app.wallpaper5.BatteryPlacement
import app.wallpaper5.BillingManager
import app.wallpaper5.CreationProject
import cyvinix.wallpaper.one4wall.R
import org.json.JSONObject
import kotlin.math.min

/**
 * Sets light status and navigation bar icons together and, on API 29 and up, turns off the
 * navigation bar contrast scrim; a null window is ignored.
 */
fun Window?.setLightSystemBars(isLight: Boolean) {
    if (this != null) {
        val c = WindowInsetsControllerCompat(this, decorView)
        c.isAppearanceLightStatusBars = isLight
        c.isAppearanceLightNavigationBars = isLight

        if (Build.VERSION.SDK_INT >= 29) {
            isNavigationBarContrastEnforced = false
        }
    }
}

/**
 * Meant to run as the body of a DisposableEffect: it makes the window draw edge to edge behind
 * transparent bars, then hides or shows the system bars; the returned handle shows them again on
 * dispose.
 */
@Suppress("DEPRECATION")
fun applySystemBarsEffect(
    window: Window,
    hideSystemBars: Boolean,
    isDark: State<Boolean>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // Cutout mode ALWAYS exists only from API 30, so API 28 and 29 fall back to SHORT_EDGES.
    if (Build.VERSION.SDK_INT >= 28) {
        val params = window.attributes
        params.layoutInDisplayCutoutMode =
            if (Build.VERSION.SDK_INT >= 30) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Assigning the attributes back is what applies the changed cutout mode to the window.
        window.attributes = params
    }
    if (Build.VERSION.SDK_INT >= 29) {
        window.isNavigationBarContrastEnforced = false
    }
    val barsController = WindowInsetsControllerCompat(window, window.decorView)
    // Only the status bar appearance follows isDark's value here; the navigation bar appearance is
    // left as it was.
    barsController.isAppearanceLightStatusBars = isDark.value

    if (hideSystemBars) {
        barsController.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        barsController.show(WindowInsetsCompat.Type.systemBars())
    }
    return scope.onDispose {
        barsController.show(WindowInsetsCompat.Type.systemBars())
    }
}

@Composable
fun BatteryStickerScreen(
    controller: CreationController,
    CreationProject: CreationProject,
    roleFlags: IntSize,
    window: Window,
    glb: String,
    videoResult: (Any?) -> Unit,
    enabled: Boolean,
    hideSystemBars: Boolean,
    voidClick: () -> Unit,
    QuantumClick: () -> Unit,
) {
    val context = LocalContext.current
    val blockedMessage = stringResource(R.string.pro_trial_download_blocked)

    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    val uiState = controller.state.collectAsState()
    val prefs = remember {
        context.getSharedPreferences("battery-sticker-profiles-v1", Context.MODE_PRIVATE)
    }
    val displayId = LocalView.current.display?.displayId ?: 0
    val width = roleFlags.width
    val height = roleFlags.height
    // Placement profiles are kept per display and screen size
    val textSlot = "$displayId:${width}x$height:$glb"

    var baseContext: Context = context
    var activity: Activity? = null
    // Walks the ContextWrapper chain until an Activity is found; it stops with activity null once
    // a context is not a wrapper.
    while (true) {
        if (baseContext is Activity) {
            activity = baseContext
            break
        }
        if (baseContext !is ContextWrapper) {
            break
        }
        baseContext = baseContext.baseContext
    }
    // The top inset comes from the activity's decor view first, then from Compose's status bar
    // insets, and finally falls back to 24dp; a zero value counts as missing at each step.
    val windowTopInset = activity?.window?.decorView?.rootWindowInsets?.let {
        WindowInsetsCompat.toWindowInsetsCompat(it)
            .getInsets(WindowInsetsCompat.Type.statusBars()).top
    }?.takeIf { it > 0 }
    val statusBarTop = windowTopInset
        ?: WindowInsets.statusBars.getTop(density).takeIf { it > 0 }
    val cutout = statusBarTop ?: with(density) { 24.dp.toPx() }.toInt()

    // Keyed on textSlot, so a new display, screen size or glb reloads the placement, while density
    // and insets are read only when the key changes.
    val placementState = remember(textSlot) {
        val stored = runCatching {
            val json = prefs.getString(textSlot, null)
                ?: throw IllegalStateException("New profile")
            val obj = JSONObject(json)
            BatteryPlacement(
                asset = obj.getString("asset"),
                x = obj.getDouble("x").toFloat(),
                y = obj.getDouble("y").toFloat(),
                size = obj.getDouble("size").toFloat(),
                rotation = obj.getDouble("rotation").toFloat(),
                mirrored = obj.getBoolean("mirrored"),
            ).normalized()
        }
        // Without a stored profile the sticker starts near the top end, below the status bar
        val placement = stored.getOrElse {
            // Worked example with density 2.75 on 1080x2340: x = 1 - 77/1080 ≈ 0.929; with a 66px
            // inset, y = (66 - 13.75)/2340 ≈ 0.022; size = 176/1080 ≈ 0.163, inside the 0.06 to
            // 0.45 clamp.
            val x = 1f - with(density) { 28.dp.toPx() } / width
            val top = cutout - with(density) { 5.dp.toPx() }
            // y is clamped to at least 8px, so a very small inset never puts the sticker above the
            // screen's top edge.
            val y = top.coerceAtLeast(8f) / height
            val size = (with(density) { 64.dp.toPx() } / min(width, height)).coerceIn(0.06f, 0.45f)
            BatteryPlacement(x = x, y = y, size = size)
        }
        mutableStateOf(placement)
    }
    // Lets the gesture handler read the latest placement without restarting pointerInput on every
    // move.
    val currentPlacement = rememberUpdatedState(placementState.value)

    val image = remember { mutableStateOf<Bitmap?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    // Only lightBars and sheetExpanded survive configuration changes; the other flags and bitmaps
    // start again from their defaults.
    val lightBars = rememberSaveable { mutableStateOf(false) }
    val sheetExpanded = rememberSaveable { mutableStateOf(false) }
    val guideBusy = remember { mutableStateOf(false) }
    val guideError = remember { mutableStateOf<String?>(null) }
    val showProfileDialog = remember { mutableStateOf(false) }
    val pendingExport = remember { mutableStateOf<Bitmap?>(null) }

    val mismatchMessage = stringResource(R.string.battery_guide_mismatch)
    val failedMessage = stringResource(R.string.battery_guide_failed)
    val guideLauncher = rememberLauncherForActivityResult(i.b_2(1)) { result ->
        onBatteryGuideResult(
            result, scope, roleFlags, mismatchMessage, failedMessage, guideBusy, controller, guideError, image,
            isLoading,
        )
    }
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("image/jpeg")
    ) { uri ->
        onBatteryExportResult(uri, controller, QuantumClick, pendingExport)
    }

    // Saves the placement under its slot each time the placement or the slot changes, including
    // once on first composition.
    LaunchedEffect(textSlot, placementState.value) {
        saveBatteryPlacement(prefs, textSlot, placementState)
    }

    // The guide image is shown, and the system bars hidden, only while a guide image exists and
    // isLoading is still true.
    val showGuideOverlay = image.value != null && isLoading.value
    // Whenever a key changes, the previous effect's dispose shows the bars before the new effect
    // hides or shows them again.
    DisposableEffect(window, showGuideOverlay, lightBars.value) {
        applySystemBarsEffect(window, showGuideOverlay, lightBars, this)
    }

    val previewLoading = remember { mutableStateOf(false) }
    // Starts at null and reloads whenever CreationProject changes, so no preview is drawn until
    // the load sets a bitmap.
    val previewBitmap = produceState<Bitmap?>(null, CreationProject) {
        loadBatteryPreview(controller, CreationProject, roleFlags, previewLoading)
    }

    // Decoded again only when the asset name changes; a missing asset throws when it is opened,
    // and a null decode throws at the non-null assertion.
    val stickerBitmap = remember(placementState.value.asset) {
        context.assets.open("battery/" + placementState.value.asset + ".png").use {
            BitmapFactory.decodeStream(it)
        }!!
    }

    var activityContext: Context = context
    var hostActivity: Activity? = null
    while (true) {
        if (activityContext is Activity) {
            hostActivity = activityContext
            break
        }
        if (activityContext !is ContextWrapper) {
            break
        }
        activityContext = activityContext.baseContext
    }
    // True when no Activity is found in the context chain, or when the host activity is not in
    // multi-window mode.
    val isFullScreen = hostActivity?.isInMultiWindowMode != true

    // Drawing order is preview, then guide image, then the sticker canvas, then the panel, so the
    // panel sits above the canvas.
    Box(modifier = Modifier.fillMaxSize()) {
        val preview = previewBitmap.value
        if (preview != null) {
            Image(
                preview.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        if (showGuideOverlay) {
            Image(
                image.value!!.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside,
            )
        }
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(roleFlags, uiState.value.isBusy, placementState) {
                    handleBatteryStickerGestures(roleFlags, uiState, currentPlacement, placementState)
                },
        ) {
            drawBatterySticker(placementState, stickerBitmap)
        }
        // For example, 2340px * 0.56 = 1310.4px, which is about 476.5dp at density 2.75.
        val maxPanelHeight = with(density) { (height * 0.56f).toDp() }
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(12.dp)
                .widthIn(max = 540.dp)
                .fillMaxWidth()
                .heightIn(max = maxPanelHeight),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.97f),
        ) {
            // The first commit's panel (BatteryScreenContent), lowered: it reads the screen's states on each pass
            @Suppress("UNCHECKED_CAST")
            val panel = BatteryScreenContent(
                h1.y0_2.of(placementState), uiState.held(), isFullScreen, roleFlags.packed(), enabled, voidClick, hideSystemBars,
                blockedMessage, displayId, controller, QuantumClick, e.j_2(exportLauncher), glb, h1.y0_2.of(sheetExpanded),
                videoResult, h1.y0_2.of(image), u3.c_2(density), e.j_2(guideLauncher), h1.y0_2.of(lightBars), h1.y0_2.of(guideBusy),
                h1.y0_2.of(isLoading), h1.y0_2.of(previewLoading), h1.y0_2.of(guideError as androidx.compose.runtime.MutableState<Any?>),
                previewBitmap.held(), h1.y0_2.of(showProfileDialog), h1.y0_2.of(pendingExport as androidx.compose.runtime.MutableState<Any?>),
            ) as (h1.h0_2, Int) -> Any?
            panel(h1.h0_2(currentComposer), 0)
        }
    }
    // The profile dialog is composed outside the Box, so it appears over the whole editor.
    if (showProfileDialog.value) {
        AlertDialog(
            onDismissRequest = { showProfileDialog.value = false },
            confirmButton = { BatteryProfileDialogConfirm() },
            dismissButton = { BatteryProfileDialogDismiss(showProfileDialog) },
            title = { BatteryProfileDialogTitle() },
            text = {
                BatteryProfileDialogText(
                    window, roleFlags, placementState, displayId, controller, QuantumClick, showProfileDialog,
                )
            },
        )
    }
}

@Composable
fun ShowGuideSheet(
    controller: CreationController,
    CreationProject: CreationProject,
    hideSystemBars: Boolean,
    enabled: Boolean,
    voidClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Collected here so that the dismissal rules below follow the busy flag as it changes.
    val uiState = controller.state.collectAsState()
    // The profile's name, which BatteryStickersDialog hands on as a String: the home screen's at first
    val guideVisible = rememberSaveable { mutableStateOf("home") }

    // While the controller is busy, neither back press nor a dismiss request closes the sheet, and
    // outside taps never close it.
    Dialog(
        onDismissRequest = {
            if (!uiState.value.isBusy) {
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = !uiState.value.isBusy,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        BatteryStickerDialogContent(
            controller, CreationProject, guideVisible, hideSystemBars, enabled, voidClick, onDismiss,
        )
    }
}

@Composable
fun ErrorSheet(
    hideSystemBars: Boolean,
    message: String,
    close: () -> Unit,
    retry: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    // Any dismiss request, including back press and outside taps, calls close.
    Dialog(
        onDismissRequest = close,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        ErrorSheetContent(message, close, retry, content, footer, header, hideSystemBars)
    }
}

@Composable
fun rememberPlansState(
    account: AccountState,
    accounts: BillingManager,
): PaywallOfferLoadState {
    // A missing user gives an empty userId, and both the cache lookup and the load use that empty
    // id.
    val userId = account.user?.id.orEmpty()
    val cached = accounts.currentAccount()?.let { getOfferings(userId, it) }
    val load: suspend () -> LoadedPaywallOffers? = { accounts.loadPaywallOffers(userId) }

    // The retry counter starts again at zero for each new userId.
    val retryCount = remember(userId) { mutableIntStateOf(0) }
    val attempt = retryCount.intValue
    // Cached offers only count for the first attempt
    val offers = remember(userId, attempt) {
        mutableStateOf(if (retryCount.intValue != 0) null else cached)
    }
    // The effect always calls the latest load lambda without restarting when only the lambda
    // changes.
    val currentLoad = rememberUpdatedState(load)
    LaunchedEffect(userId, retryCount.intValue) {
        offers.value = currentLoad.value()
    }
    // The first argument is true whenever offers is null, so a load that returns null keeps this
    // state in loading.
    return PaywallOfferLoadState(
        offers.value == null,
        offers.value,
        { retryCount.intValue++ },
    )
}

/**
 * Drops cached offerings unless they were fetched for userId and the account's own user id also
 * matches; for example, offeringsUserId "a" with userId "b" yields null offerings.
 */
fun getOfferings(
    userId: String,
    account: AccountState,
): LoadedPaywallOffers {
    var offerings = account.offerings
    if (offerings == null || account.offeringsUserId != userId || account.user?.id.orEmpty() != userId) {
        offerings = null
    }
    // An account error takes priority; otherwise the fixed message is used only when no offerings
    // are left.
    val offersLoadError = account.error
        ?: if (offerings == null) "Plans could not be loaded. Please try again." else null
    return LoadedPaywallOffers(offerings, account.isLoading, offersLoadError)
}
