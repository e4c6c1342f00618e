/*
 * Runs one of many suspending bodies chosen by an integer kind. Each branch casts the single
 * target to the type it expects, then awaits, collects, animates or loads through it. The caller
 * fixes kind and target together at construction, and a mismatch surfaces only as a
 * ClassCastException when invoke runs. Only kind 6 reads label, and only kind 24 reads input.
 * Kinds 0, 8, 13, 15, 19, 22, 23, 24, 25, 26 and 27 return what their call produces, and the rest
 * return Unit.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.animation.AnimationHolder
import app.collect.ValueCollector
import app.collection.InteractionList
import app.config.RemoteConfigSource
import app.input.DatabaseRepository
import app.flow.RefCollector
import app.flow.StateCollector
import app.onboarding.ImageLoader
import ui.painter.NotificationHandler
import app.observe.FlowObserver
import app.plan.PlanType
import app.progress.ProgressReporter
import app.reader.StateReader
import app.scope.ScopedTask
import app.session.SessionHolder
import app.settings.SettingsLoader
import app.ui.SuspendHelpers
import app.wallpaper3.UpdateParser
import app.sync.SessionRefresher
import app.sync.SyncCoordinator
import app.tasks.BackgroundTask
import app.transform.LatestMapper
import app.ui2.AnimatedState
import app.ui2.ScreenAction
import app.ui2.ScreenController
import app.ui3.ContentController
import app.ui3.LayoutController
import app.wallpaper5.AppUpdateFetcher
import app.wallpaper5.AppUpdateTracker
import app.wallpaper.InAppMessageListener
import app.wallpaper5.NewsFetcher
import app.wallpaper5.NewsItem
import app.wallpaper.NewsRequest
import app.wallpaper5.NotificationClickHandler
import app.wallpaper5.PromoManager
import app.wallpaper5.PushInitializer
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.StreakRepository
import app.wallpaper5.TrialReminder
import app.wallpaper5.UrlFilter
import app.wallpaper5.WallpaperRepository
import com.onesignal.OneSignal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import org.json.JSONArray

// A task that runs the coroutine body selected by kind.
internal class CoroutineTask(
    private val kind: Int,
    private val target: Any,
    private var label: Int = 0,
) {

    /**
     * Kinds 3, 7 and 22 cast to generic types that erasure cannot check at runtime, so a wrong
     * type argument fails later, at the point of use rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    suspend operator fun invoke(input: Any?): Any? {
        // Any value outside 0 to 28, negatives included, falls to the else branch and is treated
        // as a ContentController.
        when (kind) {
            0 -> {
                // Because coroutineScope suspends until its block and every coroutine the block
                // launches have finished, invoke returns ChannelTask's result only after all of
                // that work ends.
                val channel = (target as PositionTracker).positionFlow
                return coroutineScope(ChannelTask(channel, null, 3))
            }
            // Collecting with no collector drains the flow and discards each value, and it
            // suspends until the flow completes or the caller is cancelled.
            1 -> {
                (target as Flow<*>).collect()
                return Unit
            }
            2 -> {
                val s = target as AnimatedState
                // The animation uses the default spec, and the call suspends until it reaches 0 or
                // is interrupted.
                s.animatable.animateTo(0.0f)
                return Unit
            }
            3 -> {
                val s = target as Animatable<Float, AnimationVector1D>
                s.animateTo(0.0f)
                return Unit
            }
            4 -> {
                val s = target as ScreenController
                // The ref starts as null and is handed to the collector, which can keep a value in
                // it across emissions for the whole collection.
                val t = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val h = s.interactionSource.interactions
                val a = StateCollector(7, t, s)
                h.collect(a)
                return Unit
            }
            5 -> {
                val s = target as ScreenAction
                s.invoke()
                return Unit
            }
            6 -> {
                val s = target as ProgressReporter
                // Jumps to the label given at construction, with 0 as the second argument.
                s.jumpTo(label, 0)
                return Unit
            }
            7 -> {
                val s = (target as AnimationHolder).state as AnimationState<Float, AnimationVector1D>
                // The third positional argument is sequentialAnimation, and the spring uses
                // stiffness 400 with a 0.5 visibility threshold.
                s.animateTo(0.0f, spring(stiffness = 400.0f, visibilityThreshold = 0.5f), true)
                return Unit
            }
            8 -> {
                val t = target as ConstraintTrackingWorker
                return t.setupAndRunConstraintTrackingWork()
            }
            9 -> {
                val s = target as NotificationHandler
                // snapshotFlow emits again whenever snapshot state read inside StateReader
                // changes, and mapLatest cancels any mapping still running when a newer value
                // arrives, so ValueCollector only receives results for the most recent state.
                val t = snapshotFlow(StateReader(s, 14))
                val v = LatestMapper(s, null, 7)
                val vv = t.mapLatest(v)
                vv.collect(ValueCollector(s, 1))
                return Unit
            }
            10 -> {
                val s = target as SettingsLoader
                s.load()
                return Unit
            }
            11 -> {
                val s = target as DatabaseRepository
                // Waits for everything ScopedTask launches but drops its result, unlike kind 0.
                coroutineScope(ScopedTask(s, null, 6))
                return Unit
            }
            12 -> {
                val s = target as ImageLoader
                // A fresh list is made on every invoke, so repeated runs share no collected state.
                val t = InteractionList()
                val h = s.interactionSource.interactions
                val a = StateCollector(8, t, s)
                h.collect(a)
                return Unit
            }
            13 -> {
                val t = target as SessionHolder
                return t.source.load()
            }
            14 -> {
                val s = target as SuspendingPointerInputModifierNodeImpl
                // The event handler is the implicit receiver while s.invoke() runs.
                with(s.pointerInputEventHandler) { s.invoke() }
                return Unit
            }
            15 -> {
                // firstOrNull stops collecting after the first value. A flow that ends without
                // emitting yields null, and the branch maps that null to an empty map.
                val value = (target as RemoteConfigSource).settings.dataStore.data.firstOrNull()
                return if (value != null) value.asMap() else emptyMap<Any?, Any?>()
            }
            16 -> {
                val s = target as SyncCoordinator
                s.sync()
                return Unit
            }
            17 -> {
                (target as SessionRefresher).refresh()
                return Unit
            }
            18 -> {
                val t = target as AppUpdateTracker
                try {
                    // The fetch runs on the IO dispatcher. optJSONObject(0) returns null when the
                    // array is empty or its first element is not an object, so no notice is parsed
                    // in either case.
                    val arr: JSONArray = withContext(Dispatchers.IO, AppUpdateFetcher(t, null))
                    val obj = arr.optJSONObject(0)
                    val notice =
                        if (obj != null) UpdateParser.parse(obj) else null
                    // Example: a forced notice is always posted. A non-forced notice with version
                    // 5 is posted as null, which clears the slot, when the stored "dismissed"
                    // value is also 5. Any other stored value, or none, posts the notice.
                    val fresh =
                        notice != null && (notice.forced ||
                            notice.version != t.prefs.getString("dismissed", null))
                    t.notice.post(if (fresh) notice else null)
                } catch (c: CancellationException) {
                    throw c
                } catch (e: Exception) {
                }
                return Unit
            }
            19 -> {
                // When filtering is off, the branch returns an empty list without touching the
                // repository.
                if (!UrlFilter.enabled) return emptyList<Any?>()
                try {
                    val s = target as WallpaperRepository
                    return s.loadAll()
                } catch (c: CancellationException) {
                    throw c
                } catch (e: Exception) {
                    return emptyList<Any?>()
                }
            }
            20 -> {
                val s = target as PushInitializer
                // The 600 ms wait happens outside the try, so cancellation during it escapes
                // uncaught.
                delay(600L)
                try {
                    // This background work must finish before the listeners are attached. If it or
                    // either listener call throws, initialized is not set and the error is logged
                    // under "push_initialize".
                    withContext(Dispatchers.IO, BackgroundTask(s, null, 5))
                    // Attach lifecycle and click listeners
                    OneSignal.InAppMessages.addLifecycleListener(InAppMessageListener(s))
                    OneSignal.Notifications.addClickListener(NotificationClickHandler(s))
                    // Set initialized
                    s.initialized = true
                    // Apply pause state
                    OneSignal.InAppMessages.paused = s.paused
                } catch (e: Exception) {
                    s.host.logger().error("push_initialize", e)
                }
                return Unit
            }
            21 -> {
                val s = target as NewsFetcher
                // Waits 4000 ms before fetching, and cancellation during this wait ends the branch
                // before the request starts.
                delay(4000L)
                try {
                    val news: NewsItem? = withContext(Dispatchers.IO, NewsRequest(s, null))
                    if (news != null &&
                        !s.seenIds().contains(news.id))
                        // compareAndSet only fills an empty slot, so an unseen item never replaces
                        // news that is already stored.
                        s.latestNews.compareAndSet(null, news)
                } catch (c: CancellationException) {
                    throw c
                } catch (e: Exception) {
                }
                return Unit
            }
            22 -> {
                // A true result maps to Pro, and false maps to Free.
                val value = (target as suspend () -> Boolean).invoke()
                if (value) return PlanType.Pro
                return PlanType.Free
            }
            23 -> {
                val s = target as PromoManager
                return s.loader.invoke()
            }
            24 -> {
                // The input is wrapped in a ref that the collector shares while it handles store
                // events.
                val ref = CoroutineHelpers.createRef(input)
                val s = target as RewardUnlockManager
                return s.store.events.collect(StateCollector(10, s, ref))
            }
            25 -> {
                val s = target as StreakRepository
                return s.store.events.collect(FlowObserver(s, 4))
            }
            26 -> {
                val s = target as TrialReminder
                return s.store.events.collect(FlowObserver(s, 5))
            }
            27 -> {
                val s = target as Deferred<*>
                // Suspends until the deferred completes, then returns its value or rethrows its
                // failure.
                return s.await()
            }
            28 -> {
                val s = target as LayoutController
                // All three refs start as null and are held by the collector across interaction
                // events.
                val a = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val b = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val c = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val h = s.interactionSource.interactions
                h.collect(RefCollector(a, b, c, s, 3))
                return Unit
            }
            else -> {
                val s = target as ContentController
                SuspendHelpers.process(s, null)
                return Unit
            }
        }
    }
}
