/*
 * Runs one of six suspendable jobs, picked by an integer kind fixed at construction, and each job
 * reads the same untyped fields in its own way. Kind 0 runs a fling animation and returns the
 * velocity left over. Kind 1 works out an approach offset and then a snap offset for a pager,
 * animates both, and reports the remaining distance through a callback. Kind 2 resets and then
 * settles a swipe state under its mutex. Kinds 3 and 4 apply a wallpaper and update UI state, and
 * any other kind builds an edit intent for the selected wallpaper.
 */
package app.ui

import app.ui.j_2
import app.ui.m3_2
import app.ui.s2_2
import app.ui.t_2
import android.content.Intent
import app.bitmap.BitmapPipeline
import app.callbacks.ApplyCallback
import app.cards.Card
import app.swipe.SwipeListener
import app.swipe.SwipeResetTask
import app.swipe.SwipeSettleTask
import app.swipe.SwipeState
import app.ui4.AppState
import app.ui4.LocalizedStrings
import app.ui4.OnboardingController
import app.ui4.OnboardingTask
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperApplyResult
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import wallpaper.WallpaperExporter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.R

/**
 * kind picks the branch in invoke, and first, second, target and extra are cast there to the types
 * that branch expects, so a constructor call whose arguments don't match its kind fails with
 * ClassCastException only when invoked.
 */
class SnapOffsetCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val offset: Float,
    private val target: Any?,
    private val extra: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 0 keeps the fling behavior in target and the scroll scope in extra.
     */
    constructor(offset: Float, flingBehavior: t_2, scrollScope: m3_2) :
        this(0, null, null, offset, flingBehavior, scrollScope)

    /**
     * Kind 1 keeps the snap behavior in second and the remaining-offset callback in target.
     */
    constructor(snapBehavior: b0.g, offset: Float, onRemainingUpdate: (Float) -> Unit, scrollScope: s2_2) :
        this(1, null, snapBehavior, offset, onRemainingUpdate, scrollScope)

    /**
     * This is the only constructor that can set kinds 2, 3 and 4, and any value other than 0
     * through 4 falls through to the final branch.
     */
    constructor(first: Any?, second: Any?, offset: Float, target: Any?, extra: Any?, kind: Int) :
        this(kind, first, second, offset, target, extra)

    /**
     * The argument order differs from the field order: viewModel goes to second, wallpaper to
     * target and onIntent to extra.
     */
    constructor(
        state: AppState,
        offset: Float,
        viewModel: WallpaperCatalogViewModel,
        wallpaper: Wallpaper,
        onIntent: (Any?) -> Any?
    ) : this(5, state, viewModel, offset, wallpaper, onIntent)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Velocities of magnitude 1 or less skip the animation and are returned unchanged,
                // so 0.5 returns 0.5.
                var velocity = offset
                if (abs(velocity) > 1.0f) {
                    // Both refs are handed to j_2, so the callback can write the leftover
                    // velocity; the value read after the try is the last one stored.
                    val velocityLeft = Ref.FloatRef()
                    velocityLeft.element = velocity
                    val lastValue = Ref.FloatRef()
                    val animationState = w.d_2.b(0.0f, velocity, 28)
                    try {
                        val flingBehavior = target as t_2
                        w.d_2.g(animationState, flingBehavior.a, false, j_2(lastValue, extra as m3_2, velocityLeft, flingBehavior))
                    } catch (e: CancellationException) {
                        // A cancelled fling reports the velocity it had left
                        velocityLeft.element = (animationState.a() as Number).toFloat()
                    }
                    velocity = velocityLeft.element
                }
                velocity
            }
            1 -> {
                val onRemainingUpdate = target as (Float) -> Unit
                val snapBehavior = second as b0.g
                val layoutProvider = snapBehavior.a
                val decaySpec = snapBehavior.b
                val approachDistance = (l8.c_2(decaySpec.a).z(w.l_2(0.0f), w.l_2(offset)) as w.l_2).a
                val pagerState = layoutProvider.b as j0.c_2
                val measureResult = pagerState.m
                val pageSize = pagerState.m()
                // pageSizeWithSpacing is the page size plus c of the measure result; at zero there
                // is no page step to divide by, so the approach offset is 0.
                val pageSizeWithSpacing = (measureResult.value as j0.v_2).c + pageSize
                val approachOffset: Float
                if (pageSizeWithSpacing == 0) {
                    approachOffset = 0.0f
                } else {
                    // A negative offset counts from the page after e.
                    val startPage = if (offset < 0.0f) pagerState.e + 1 else pagerState.e
                    // The page passed on is the start page plus whole page steps in
                    // approachDistance: 2500 over a 1000 step from start page 3 gives 5.
                    val targetPage = ne.ze_2.d((approachDistance / pageSizeWithSpacing).toInt() + startPage, 0, pagerState.l())
                    pagerState.m()
                    (measureResult.value as j0.v_2).c
                    // Long arithmetic keeps startPage + 1 from overflowing Int; lower is floored
                    // at 0 and upper capped at Int.MAX_VALUE before converting back.
                    val lower = startPage.toLong() - 1L
                    val upper = startPage.toLong() + 1L
                    // Moves at most one page away from the start page
                    var distance = abs(
                        (ne.ze_2.d(
                            ne.ze_2.d(
                                targetPage,
                                (if (lower < 0L) 0L else lower).toInt(),
                                (if (upper > 2147483647L) 2147483647L else upper).toInt()
                            ),
                            0,
                            pagerState.l()
                        ) - startPage) * pageSizeWithSpacing
                    ) - pageSizeWithSpacing
                    // One page step is taken off the travelled distance, and a negative result
                    // becomes 0: one page away with step 1000 gives 1000 - 1000 = 0, and the same
                    // page gives -1000, so also 0.
                    if (distance < 0) {
                        distance = 0
                    }
                    // A nonzero distance takes the sign of the fling offset.
                    approachOffset = if (distance == 0) distance.toFloat() else Math.signum(offset) * distance
                }
                if (approachOffset.isNaN()) {
                    d0.a_2.c("calculateApproachOffset returned NaN. Please use a valid value.")
                }
                val remaining = Ref.FloatRef()
                // The sign comes from offset alone, and remaining is reported to onRemainingUpdate
                // before the approach animation starts.
                val signedOffset = Math.signum(offset) * abs(approachOffset)
                remaining.element = signedOffset
                onRemainingUpdate(signedOffset)
                val scrollScope = extra as s2_2
                val animationState = b0.g.b(
                    snapBehavior,
                    scrollScope,
                    remaining.element,
                    offset,
                    b0.d_2(remaining, onRemainingUpdate, 0)
                ) as w.k

                // The velocity left after the approach animation decides the snap bounds below.
                val velocity = (animationState.a() as Number).toFloat()
                val snapPagerState = layoutProvider.b as j0.c_2
                val visiblePages = snapPagerState.k().a
                val size = visiblePages.size
                // The loop keeps the largest non-positive page offset as lowerBound and the
                // smallest non-negative one as upperBound: offsets -300, 200 and 900 give -300 and
                // 200, and a page at 0 sets both to 0.
                var lowerBound = Float.NEGATIVE_INFINITY
                var upperBound = Float.POSITIVE_INFINITY
                for (i in 0 until size) {
                    val page = visiblePages[i] as j0.g
                    ne.r9_2.a(snapPagerState.k())
                    snapPagerState.k().f
                    snapPagerState.k().d
                    snapPagerState.k().b
                    val pageOffset = page.j
                    snapPagerState.l()
                    val pageDistance = pageOffset.toFloat()
                    if (pageDistance <= 0.0f && pageDistance > lowerBound) {
                        lowerBound = pageDistance
                    }
                    if (pageDistance >= 0.0f && pageDistance < upperBound) {
                        upperBound = pageDistance
                    }
                }
                // If only one side had a page, both bounds take that value; with no visible pages
                // both stay infinite.
                if (lowerBound == Float.NEGATIVE_INFINITY) {
                    lowerBound = upperBound
                }
                if (upperBound == Float.POSITIVE_INFINITY) {
                    upperBound = lowerBound
                }
                // When c() is false, upperBound becomes 0, and lowerBound too when me.r7_2.b holds
                // for the velocity; the b() block mirrors this with that test inverted.
                if (!snapPagerState.c()) {
                    if (me.r7_2.b(snapPagerState, velocity)) {
                        lowerBound = 0.0f
                        upperBound = 0.0f
                    } else {
                        upperBound = 0.0f
                    }
                }
                if (!snapPagerState.b()) {
                    if (!me.r7_2.b(snapPagerState, velocity)) {
                        upperBound = 0.0f
                        lowerBound = 0.0f
                    } else {
                        lowerBound = 0.0f
                    }
                }
                var snapOffset = ((layoutProvider.c as j0.n_2).invoke(velocity, lowerBound, upperBound) as Number).toFloat()
                if (snapOffset != lowerBound && snapOffset != upperBound && snapOffset != 0.0f) {
                    d0.a_2.c("Final Snapping Offset Should Be one of $lowerBound, $upperBound or 0.0")
                }
                // An infinite snap offset, as when no page was visible, is reset to 0 before
                // animating.
                if (snapOffset == Float.POSITIVE_INFINITY || snapOffset == Float.NEGATIVE_INFINITY) {
                    snapOffset = 0.0f
                }
                if (snapOffset.isNaN()) {
                    d0.a_2.c("calculateSnapOffset returned NaN. Please use a valid value.")
                }
                // remaining is set to the snap offset before the final animation, so the callback
                // counts down from it; kind 1 returns whatever b0.k.b returns.
                remaining.element = snapOffset
                b0.k.b(
                    scrollScope,
                    snapOffset,
                    snapOffset,
                    w.d_2.l(animationState, 0.0f, 0.0f, 30),
                    snapBehavior.c,
                    b0.d_2(remaining, onRemainingUpdate, 1)
                )
            }
            2 -> {
                val swipeState = first as SwipeState
                val settled = extra as h1.y0_2<Any?>
                // The reset task is queued only the first time this settled holder is seen,
                // because the flag is set to true right after.
                if (!(settled.value as Boolean)) {
                    val current = swipeState.currentItem.value as Card?
                    if (swipeState.pendingItem.value != null) {
                        throw ClassCastException()
                    }
                    val dragOffset = (swipeState.dragOffset.value as Number).toFloat()
                    // Both halves of the test reduce to dragOffset < 0, whatever current is: a
                    // drag of -12 gives 1 and a drag of 40 gives 0.
                    val targetProgress = if (dragOffset < 0.0f && current == null || current != null && dragOffset < 0.0f) {
                        1.0f
                    } else {
                        0.0f
                    }
                    val item = swipeState.currentItem.value as Card?
                    val animate = targetProgress != (swipeState.progress.value as Number).toFloat()
                    y.j1_2.b(swipeState.mutex, SwipeResetTask(swipeState, item, targetProgress, animate))
                }
                settled.value = true
                val card = second as Card?
                val progress = (swipeState.progress.value as Number).toFloat()
                val listener = target as SwipeListener
                val index = swipeState.currentIndex()
                y.j1_2.b(swipeState.mutex, SwipeSettleTask(swipeState, index, offset, card, progress, listener))
                Unit
            }
            3 -> {
                val pending = extra as h1.y0_2<Any?>
                try {
                    val viewModel = first as WallpaperCatalogViewModel
                    val wallpaper = second as Wallpaper
                    // The callback in target runs only when applyWallpaper returns true.
                    if (viewModel.applyWallpaper(wallpaper, offset) as Boolean) {
                        (target as Function0<*>).invoke()
                    }
                } finally {
                    // The pending holder is cleared on success, failure and cancellation alike.
                    pending.value = null
                }
                Unit
            }
            4 -> {
                val controller = second as OnboardingController
                try {
                    val wallpaper = first as Wallpaper
                    // The download runs on the IO dispatcher and finishes before the apply starts.
                    if (wallpaper.needsDownload) {
                        withContext(Dispatchers.IO, OnboardingTask(controller, wallpaper, 0))
                    }
                    val application = controller.app
                    val result = WallpaperApplier(application, application.httpClient()).applyWallpaper(
                        first as Wallpaper,
                        WallpaperEdit(offset),
                        target as WallpaperDestination,
                        ApplyCallback(25)
                    ) as WallpaperApplyResult
                    // An incomplete result throws IllegalStateException with its message, and the
                    // general handler below turns that into the error string.
                    check(result.complete) { result.message }
                    // The success steps run in order: set the gift flag, complete the controller,
                    // then record history.
                    controller.stateFlow.update { it.copy(giftApplied = true) }
                    controller.complete()
                    val history = controller.app.applyHistory()
                    val now = System.currentTimeMillis()
                    // Locale.ROOT keeps the recorded destination name the same whatever the device
                    // language is.
                    val destinationName = (target as WallpaperDestination).name.lowercase(Locale.ROOT)
                    history.record(now, destinationName)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is not shown as an apply error.
                    throw e
                } catch (e: Exception) {
                    controller.stateFlow.update {
                        it.copy(error = controller.app.getString(R.string.first_apply_error))
                    }
                } finally {
                    // applying is reset on every exit path, including cancellation.
                    controller.stateFlow.update { it.copy(applying = false) }
                }
                Unit
            }
            else -> {
                val state = first as AppState
                val wallpaper = target as Wallpaper
                val viewModel = second as WallpaperCatalogViewModel
                try {
                    // The edit carries the offset plus the focal point, zoom, saturation,
                    // brightness and glass values from the app state.
                    val edit = WallpaperEdit(
                        offset,
                        state.focalX,
                        state.focalY,
                        state.zoom,
                        state.saturation,
                        state.brightness,
                        state.glass
                    )
                    val intent = BitmapPipeline(viewModel.context, WallpaperExporter(viewModel.context, viewModel.wallpaperApplier)).buildEditIntent(wallpaper, edit) as Intent
                    val uiState = viewModel.uiState
                    val selected = viewModel.state.value.selected
                    // Only hand out the intent if the same wallpaper is still waiting for it
                    if (selected?.id == wallpaper.id && uiState.value.exportInProgress?.id == wallpaper.id) {
                        (extra as (Any?) -> Any?).invoke(intent)
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so only real failures show the message.
                    throw e
                } catch (e: Exception) {
                    viewModel.showMessage(LocalizedStrings.getLocalizedString(viewModel.context, "something_went_wrong_try_again"))
                } finally {
                    // exportInProgress is cleared on success, failure and cancellation.
                    viewModel.uiState.update { it.copy(exportInProgress = null) }
                }
                Unit
            }
        }
    }
}
