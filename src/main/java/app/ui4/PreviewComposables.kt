/*
 * Builds Compose previews for a wallpaper picker: a mock home screen, a mock lock screen with a
 * live clock and date, and a looping horizontal deck of wallpapers. The deck keeps a PagerState
 * over a large virtual page range and maps each page back to a wallpaper with floorMod. When
 * scrolling settles, the deck reports the settled wallpaper's id through onSelect, and it reports
 * each scroll start and stop through onScrolling. Taps go to handleSelection, which either toggles
 * the content overlay (or calls onBack) for the settled card, or sends scrollToWall the shortest
 * way round to another card. angleOf and carouselTransform turn the pager position into a
 * perspective matrix that places a card on a tilted ring. The overloads that take an explicit
 * composer convert their arguments and forward to the composable versions.
 */
package app.ui4

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Matrix
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.ads.ng_2
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.wallpaper5.Wallpaper
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.PhotoCamera

/** Tilt of the carousel ring, in radians (32 degrees). */
private const val CAROUSEL_TILT_X = 0.55850536f

/** [showHomePreview] and [showScreenPreview] as SlotRenderer (kinds 3 and 4) draws them (an explicit composer). */
fun showHomePreview(modifier: x1.q_2?, c: h1.h0_2, changed: Int) = c.call { showHomePreview(x1.q_2.real(modifier)) }
fun showScreenPreview(modifier: x1.q_2?, c: h1.h0_2, changed: Int) = c.call { showScreenPreview(x1.q_2.real(modifier)) }

/**
 * [showDiscoveryDeck] as its lowered restart block (SurfaceLambda, in the third naming) calls it: the deck's
 * height is a Dp's value, the callbacks and the content are the lowered forms, which the deck gets handed on.
 */
@Suppress("UNCHECKED_CAST")
internal fun showDiscoveryDeck(
    walls: List<*>, selectedId: String?, spacing: Float, deckHeight: Float, enabled: Boolean,
    onSelect: functions.ValueCallback, onScrolling: functions.ValueCallback, modifier: ui.Modifier2?,
    onBack: functions.ClickAction?, content: functions.ComposeFunction3?, c: app.dispatch2.Composer, changed: Int, defaults: Int,
) = (c as h1.h0_2).call {
    // Wraps content so it can be called as a composable taking only a Wallpaper. A null content
    // stays null, so the deck then draws no overlay.
    val body: (@Composable (Wallpaper) -> Unit)? =
        if (content == null) null else { wall -> content(wall, h1.h0_2(androidx.compose.runtime.currentComposer), 0) }
    // The plain Float height becomes Dp here, and each callback is wrapped in a Kotlin lambda that
    // the composable overload accepts.
    showDiscoveryDeck(
        walls as List<Wallpaper>, selectedId, spacing, deckHeight.dp, enabled, { onSelect(it) }, { onScrolling(it) },
        x1.q_2.real(modifier), if (onBack == null) null else { { onBack() } }, body,
    )
}

/**
 * Lightweight home-screen mock: a translucent dock with four app placeholders
 * and a row of page indicator dots above it.
 */
@Composable
internal fun showHomePreview(modifier: Modifier) {
    // Both rows align to the bottom with fixed bottom paddings, so the dots (196dp) sit 72dp
    // higher than the dock (124dp) on any screen height.
    Box(modifier = modifier.testTag("home-preview")) {
        // Dock with app placeholders.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 124.dp)
                .fillMaxWidth(0.92f)
                .clip(RoundedCornerShape(28.dp))
                .background(Color.White.copy(alpha = 0.12f))
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceEvenly spreads the four fixed 44dp placeholders across 92% of the width.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.White.copy(alpha = 0.22f))
                )
            }
        }
        // Page indicator dots, the middle one highlighted.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 196.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With three dots, index 1 is the middle one and gets the stronger alpha.
            repeat(3) { index ->
                val alphaValue = if (index == 1) 0.9f else 0.35f
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = alphaValue))
                )
            }
        }
    }
}

/**
 * A pager over a virtual page count that maps every page onto walls by modulo, so the deck seems
 * endless in both directions. Selection and scroll state flow out through the callbacks, and taps
 * are delegated to handleSelection.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun showDiscoveryDeck(
    walls: List<Wallpaper>,
    selectedId: String?,
    spacing: Float,
    deckHeight: Dp,
    enabled: Boolean,
    onSelect: (String) -> Unit,
    onScrolling: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    content: (@Composable (Wallpaper) -> Unit)? = null
) {
    // An empty list draws nothing. This return also keeps walls.size from being a zero divisor in
    // the modulo arithmetic below.
    if (walls.isEmpty()) return
    // Start near the middle of the virtual page range so the deck can be scrolled both ways.
    val maxPageShift = 500000 - (500000 % walls.size)
    // maxPageShift is a multiple of walls.size, so that page maps to wallpaper 0. For example,
    // with 3 walls, 500000 % 3 is 2, which gives 499998 = 3 × 166666. An id that is not found
    // makes indexOfFirst return -1, and the coerce turns that into the first wallpaper.
    val startIndex = maxPageShift + walls.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
    // One million pages leave about 500000 pages of travel on either side of the start page.
    val pagerState = rememberPagerState(
        initialPage = startIndex,
        pageCount = { 1000000 }
    )
    // Whether the content overlay shows. rememberSaveable keeps it across configuration changes.
    val toggled = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // Decides whether scrolls animate. API 26+ asks ValueAnimator directly. Older versions read
    // the system animator duration scale, where 0 means animations are off. The result reaches
    // scrollToWall as animate, which chooses between an animated scroll and an instant jump.
    val animatorsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ValueAnimator.areAnimatorsEnabled()
    } else {
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
    }
    // rememberUpdatedState lets the long-running effect below call the newest callbacks without
    // restarting when the caller passes new lambdas.
    val currentOnSelect = rememberUpdatedState(onSelect)
    val currentOnScrolling = rememberUpdatedState(onScrolling)
    // snapshotFlow emits the current value first, so the initial wallpaper is reported at once
    // (scrolling is false). After that, every change of isScrollInProgress is reported, and each
    // stop also reports the settled wallpaper's id. The effect restarts whenever walls changes.
    LaunchedEffect(pagerState, walls) {
        snapshotFlow { pagerState.isScrollInProgress }.collect { scrolling ->
            currentOnScrolling.value(scrolling)
            if (!scrolling) {
                currentOnSelect.value(walls[wrapIndex(pagerState.settledPage, walls)].id)
            }
        }
    }
    // Runs only when the deck leaves composition. It reports a stop so the caller is not left
    // thinking a scroll is still running.
    DisposableEffect(Unit) {
        onDispose { currentOnScrolling.value(false) }
    }
    // The wallpaper shown in the overlay is the settled one, wrapped the same way as wrapIndex.
    val currentWall = walls[Math.floorMod(pagerState.settledPage, walls.size)]
    val density = LocalDensity.current
    // Chooses the pager fill from the theme background: a luminance below 0.5 gives the dark gray,
    // and otherwise the light gray is used.
    val contentColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) {
        Color(0.15f, 0.15f, 0.15f)
    } else {
        Color(0.86f, 0.86f, 0.86f)
    }
    val currentOnBack = rememberUpdatedState(onBack)
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(deckHeight)
            .testTag("discovery-deck")
    ) {
        // spacing is in pixels and is converted to dp with the current density. Swiping is allowed
        // only while enabled.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(contentColor),
            pageSpacing = with(density) { spacing.toDp() },
            userScrollEnabled = enabled
        ) { page ->
            val index = wrapIndex(page, walls)
            // Each page is an empty full-size tap target. The click captures the wrapped wallpaper
            // index of its own page.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(enabled = enabled) {
                        handleSelection(
                            enabled,
                            pagerState,
                            walls,
                            currentOnBack,
                            toggled,
                            haptic,
                            scope,
                            currentOnScrolling,
                            animatorsEnabled,
                            index
                        )
                    }
            )
        }
        // The overlay is composed on top of the pager only while toggled is true. Tapping the
        // settled card flips it, and starting a scroll clears it.
        if (readFlag(toggled)) {
            content?.invoke(currentWall)
        }
    }
}

/** The effect body of the lock-screen preview's clock: [timeState] follows the time ticks while the effect lasts. */
fun registerTimeReceiver(timeState: app.dispatch2.MutableState2, deviceContext: Context, scope: DisposableEffectScope): DisposableEffectResult {
    return with(scope) {
        // Built around timeState, which the clock's text recomputes from.
        val receiver = ng_2(timeState, 13)
        // Minute ticks, manual clock changes and time zone changes all refresh the clock.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        Result.runCatching {
            // API 33+ requires an explicit export flag. Not exported means other apps cannot send
            // to this receiver, while system broadcasts still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                deviceContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                deviceContext.registerReceiver(receiver, filter)
            }
        }
        // Unregistering on dispose ties the receiver's lifetime to this effect.
        onDispose { deviceContext.unregisterReceiver(receiver) }
    }
}

/**
 * A mock lock screen: clock and date at the top, and two decorative round buttons near the bottom.
 * The text is recomputed when the tick state or the locale changes.
 */
@Composable
internal fun showScreenPreview(modifier: Modifier) {
    val deviceContext = LocalContext.current
    // Holds the Date of the last update. Replacing it changes the keys of the remember blocks
    // below.
    val timeState = remember { mutableStateOf(Date()) }
    // Keyed on the context, so a new context disposes the old effect and starts a new one.
    DisposableEffect(deviceContext) {
        WallpaperListContent(h1.y0_2.of(timeState) as app.dispatch2.MutableState2, deviceContext).invoke(this) as DisposableEffectResult
    }
    // Uses the first locale of the current configuration for the weekday, month and number forms.
    val deviceLocale = LocalConfiguration.current.locales[0]
    val timeString = remember(timeState.value, deviceLocale) {
        // The device's 24-hour setting picks the pattern. For example, 14:05 shows as "14:05" with
        // HH:mm and as "2:05" with h:mm, with no AM/PM mark.
        val pattern = if (DateFormat.is24HourFormat(deviceContext)) "HH:mm" else "h:mm"
        SimpleDateFormat(pattern, deviceLocale).format(Date())
    }
    val dateString = remember(timeState.value, deviceLocale) {
        // Gives the full weekday name, the day number without padding and the full month name, in
        // the device locale.
        SimpleDateFormat("EEEE, d MMMM", deviceLocale).format(Date())
    }
    Box(modifier = modifier.testTag("screen-preview")) {
        // Clock / date block, top-center.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = timeString,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayLarge.copy(fontSize = 76.sp, fontWeight = FontWeight.Light)
            )
            Text(
                text = dateString,
                modifier = Modifier.padding(top = 2.dp),
                color = Color.White.copy(alpha = 0.92f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Bottom flashlight + camera affordances.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 128.dp)
                .fillMaxWidth(0.78f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Flashlight on the left and camera on the right, pushed apart by SpaceBetween.
            showPreviewIcon(Icons.Filled.FlashlightOn)
            showPreviewIcon(Icons.Filled.PhotoCamera)
        }
    }
}

/**
 * A 48dp translucent black circle with a thin white border and a 22dp tinted icon. Its null
 * contentDescription makes accessibility services skip it.
 */
@Composable
internal fun showPreviewIcon(icon: ImageVector) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.35f))
            .border(1.dp, Color.White.copy(alpha = 0.22f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.White.copy(alpha = 0.9f)
        )
    }
}

internal fun readFlag(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * Angle on the ring of the card at index, relative to the current page, including the drag
 * fraction. For example, with 4 walls, currentPage mapping to 1, an offset fraction of 0.25 and
 * index 2: (2 - 1 - 0.25) × 2π / 4 ≈ 1.178 rad. The index is not wrapped, but sin and cos are
 * periodic, so the angle 3π/2 places a card the same as -π/2.
 */
internal fun angleOf(state: PagerState, walls: List<Wallpaper>, index: Int): Float {
    val centerWrapped = wrapIndex(state.currentPage, walls)
    val offset = index - centerWrapped - state.currentPageOffsetFraction
    return offset * 2f * 3.1415927f / walls.size
}

/**
 * Maps a card of the given [size] (width, height) onto its slot on a ring of [radius],
 * seen from a camera at three times the radius and tilted by [CAROUSEL_TILT_X].
 * Without [perspective] the card is not rotated, only scaled and moved.
 */
internal fun carouselTransform(
    radius: Float,
    size: FloatArray,
    perspective: Boolean,
    state: PagerState,
    walls: List<Wallpaper>,
    index: Int
): Matrix {
    val matrix = Matrix()
    val angle = angleOf(state, walls, index)
    val width = size[0]
    val height = size[1]
    val angleRad = angle.toDouble()
    val cosAngle = Math.cos(angleRad).toFloat()
    val cameraDistance = 3f * radius
    val tilt = CAROUSEL_TILT_X.toDouble()
    // Focal length equals the camera-to-front-card distance. This makes the front card come out at
    // its own size.
    val focal = cameraDistance - Math.cos(tilt).toFloat() * radius
    var skewY = 0f
    // Only cards in the front half grow. cos is clipped at 0 and raised to the sixth power, which
    // maps the scale into 0.75..1. At angle 0 the scale is 1. At π/3, 0.5^6 gives 0.7539. Every
    // card in the back half stays at 0.75.
    val scale = Math.pow(Math.max(cosAngle, 0f).toDouble(), 6.0).toFloat() * 0.25f + 0.75f
    val translateX = Math.sin(angleRad).toFloat() * radius
    // The front card has a Y offset of 0, and cards further round shift by up to
    // 2·radius·sin(tilt) in the negative direction.
    val translateY = (cosAngle - 1f) * radius * Math.sin(tilt).toFloat()
    val depth = cosAngle * radius * Math.cos(tilt).toFloat()
    val scaleX = if (perspective) Math.cos(angleRad).toFloat() * scale else scale
    if (perspective) {
        skewY = -Math.sin(angleRad).toFloat() * Math.sin(tilt).toFloat() * scale
    }
    // Without perspective this stays 0, so m20 is 0 and the matrix is purely affine.
    val perspectiveX = if (perspective) -Math.sin(angleRad).toFloat() * Math.cos(tilt).toFloat() * scale else 0f
    val halfW = width / 2f
    val halfH = height / 2f
    val perspectiveOffset = perspectiveX * halfW
    // The homogeneous divisor, which is the camera distance to the card's depth with a correction
    // for the card's half-width. At angle 0: depth = r·cos(tilt) and the offset is 0, so w equals
    // focal. m00 and m11 then equal scale (1), and m02 and m12 are 0, which gives the identity.
    val w = cameraDistance - depth + perspectiveOffset
    val m00 = (focal * scaleX - perspectiveOffset) / w
    val m02 = (halfW * w + (translateX - scaleX * halfW) * focal) / w
    val m10 = (focal * skewY - halfH * perspectiveX) / w
    val m11 = focal * scale / w
    val m12 = (halfH * w + (translateY - skewY * halfW - scale * halfH) * focal) / w
    val m20 = -perspectiveX / w
    // setValues takes the 3×3 matrix in row-major order. m01 and m21 are always 0, so only x feeds
    // the projective divide.
    matrix.setValues(floatArrayOf(m00, 0f, m02, m10, m11, m12, m20, 0f, 1f))
    return matrix
}

/**
 * floorMod keeps negative pages in range: -1 with 4 walls gives 3. An empty list would divide by
 * zero.
 */
internal fun wrapIndex(current: Int, list: List<Wallpaper>): Int = Math.floorMod(current, list.size)

internal fun scrollToWall(
    index: Int,
    toggled: MutableState<Boolean>,
    currentOnScrolling: State<(Boolean) -> Unit>,
    state: PagerState,
    haptic: HapticFeedback,
    scope: CoroutineScope,
    enabled: Boolean,
    animate: Boolean
) {
    // Ignores taps while disabled, during a running scroll, or for pages outside the pager. This
    // way a second tap cannot start an overlapping scroll.
    if (!enabled || state.isScrollInProgress || index < 0 || index >= state.pageCount) return
    // The overlay is hidden before the deck moves, so it never shows over a card that is passing
    // by.
    toggled.value = false
    haptic.performHapticFeedback(HapticFeedbackType(9))
    // Reports the start before the coroutine runs. The matching stop is sent only after the scroll
    // call returns.
    currentOnScrolling.value.invoke(true)
    scope.launch {
        if (animate) state.animateScrollToPage(index) else state.scrollToPage(index)
        currentOnScrolling.value.invoke(false)
    }
}

internal fun handleSelection(
    enabled: Boolean,
    state: PagerState,
    walls: List<Wallpaper>,
    currentOnBack: State<(() -> Unit)?>,
    toggled: MutableState<Boolean>,
    haptic: HapticFeedback,
    scope: CoroutineScope,
    currentOnScrolling: State<(Boolean) -> Unit>,
    animate: Boolean,
    index: Int
) {
    // Also guards here, because handleSelection reads settledPage, which can be stale while a
    // scroll runs.
    if (!enabled || state.isScrollInProgress) return
    // Tapping the settled card does not scroll. It calls onBack when one is given and otherwise
    // toggles the overlay.
    if (index == wrapIndex(state.settledPage, walls)) {
        val action = currentOnBack.value
        if (action != null) action.invoke() else toggled.value = !readFlag(toggled)
        return
    }
    // Take the shorter way around the ring.
    var fwd = index - Math.floorMod(state.settledPage, walls.size)
    // For example, with 5 walls, settled index 4 and tapped index 0: fwd is -4, which is below -2,
    // so it becomes 1, one page forward. With 4 walls, a fwd of 2 is kept as is, because both
    // directions are equally short.
    if (fwd > walls.size / 2) fwd -= walls.size
    if (fwd < -walls.size / 2) fwd += walls.size
    // The target is relative to the virtual settled page, not to a wrapped index. The deck
    // therefore moves only a few pages and never jumps across the million-page range.
    scrollToWall(state.settledPage + fwd, toggled, currentOnScrolling, state, haptic, scope, enabled, animate)
}

/**
 * [handleSelection] as another version's deck card names it (ConfirmAction, the card's click in its semantics,
 * PromptSemantics), over the shrunk stand-ins of the pager state (holding the served one), the states and the
 * view's haptics, whose HapticFeedbackType value is the view's feedback constant.
 */
@Suppress("UNCHECKED_CAST")
internal fun selectItem(
    enabled: Boolean, state: j0.c_2, walls: List<*>, currentOnBack: h1.y0_2<*>, toggled: h1.y0_2<*>, haptic: m2.a_2,
    scope: CoroutineScope, currentOnScrolling: h1.y0_2<*>, animate: Boolean, index: Int
) {
    // Adapts haptic to HapticFeedback so handleSelection can use it. Each request is passed on as
    // the feedback type's hashCode.
    val feedback = object : HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) = (haptic as m2.c_2).a(hapticFeedbackType.hashCode())
    }
    // All casts are unchecked and fail only when a value is used. The !! on state.real throws if
    // it is null.
    handleSelection(
        enabled, state.real!!, walls as List<Wallpaper>, currentOnBack as State<(() -> Unit)?>, toggled as MutableState<Boolean>,
        feedback, scope, currentOnScrolling as State<(Boolean) -> Unit>, animate, index
    )
}
