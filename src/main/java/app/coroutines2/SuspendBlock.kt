/*
 * Runs one of many unrelated suspend tasks behind a single suspend function value, choosing the
 * task by caseIndex and casting state, delegate or the call argument to the types that task needs.
 * The cases cover image request building and loading, data-store edits and reads, cursor blinking,
 * consent requests, wallpaper fetch and download, sale-offer scheduling and periodic billing
 * refresh. Case 24 and case 23 work together: case 24 picks an active offer and launches a new
 * SuspendBlock with index 23 that clears that offer once it expires. A caseIndex paired with
 * values of the wrong types fails when a cast runs.
 */
package app.coroutines2

import actor.ViewHolderState
import android.app.Activity
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import collect.StateCollector
import app.dispatch2.ComposeStateFactory
import app.ui.DispatchTask
import compose.Dispatcher
import compose.InteractionCollector
import compose.ToolbarState
import app.core2.FlagProvider
import edit.EditAction
import app.coroutines.PaywallEffectLambda
import app.menu.FlingCoroutine
import focus.FocusCollector
import focus.FocusSource
import frame.DeepLink
import frame.FrameClocks
import gesture.GestureScope
import handler.Function2Wrapper
import id.CallbackHolder
import image.DefaultImageLoader
import interaction.InteractionSource
import io.ConsentCallback
import java.util.Queue
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.Record
import cyvinix.wallpaper.one4wall.One4WallApplication
import painter.ErrorWrapper
import painter.ImagePainter
import painter.SuccessWrapper
import params.ConsentParams
import app.dispatch.DispatchLambda2
import preferences.PreferenceKey
import app.input.DatabaseRepository
import repository.UriRepository
import request.ErrorResult
import request.ImageRequest
import request.SuccessResult
import resolve.SizeCallback
import app.room.transaction.RawConnectionBlock
import scale.ContentScale
import sizing.FillMode
import sizing.SizeMode
import sql.SqlQuery
import storage.JavaDataStorage
import sync.ChangeTracker
import tasks.ConsentRunnable
import text.FlowHelper
import textfield.CursorBlinkState
import textfield.SelectionState
import textfield.TextFieldController
import app.input.ValueMapper
import app.wallpaper5.AccountState
import app.wallpaper5.BillingManager
import app.wallpaper5.OriginalDownloadCoroutine
import app.wallpaper5.PendingPromotion
import app.wallpaper5.PromoManager
import app.wallpaper5.RewardUnlockEvent
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.SaleOffer
import wallpaper.WallpaperItem
import app.wallpaper5.WallpaperRenderer
import app.wallpaper5.WallpaperRepository
import wallpaper.WallpaperRepository2
import wallpaper.WallpaperRepository3
import wallpaper.WallpaperStore

/**
 * Suspend block whose body is selected by [caseIndex]; [state] and [delegate] are the values it works on.
 */
class SuspendBlock(
    val state: Any?,
    val delegate: Any?,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves state null, so it only suits cases that read just delegate or the call argument, such
     * as 1, 2, 7, 25 and 26.
     */
    constructor(delegate: Any?, caseIndex: Int) : this(null, delegate, caseIndex)

    /**
     * Fixes index 0, whose body calls block with the value taken from body.
     */
    constructor(block: suspend (Any?) -> Any?, body: CoroutineBody) : this(block, body, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        // Indexes 0 to 28 have their own branches; any other index, negative ones included, falls
        // to the final branch, which unwraps a Ref.ObjectRef.
        return when (caseIndex) {
            0 -> (state as suspend (Any?) -> Any?).invoke((delegate as CoroutineBody).value)
            1 -> {
                (delegate as SessionRefresher).refresh(value as SessionUpdate)
                Unit
            }
            2 -> {
                val holder = delegate as ViewHolderState
                // The counter must already be positive, or check throws IllegalStateException. The
                // loop then runs the block once per received message and stops when
                // decrementAndGet reaches zero: a counter of 3 handles three messages. If the
                // scope is cancelled, ensureActive throws before the next receive, leaving the
                // counter above zero.
                check((holder.counter.value as AtomicInteger).get() > 0)
                // Handle queued messages until the counter drops back to zero.
                do {
                    (holder.scope as CoroutineScope).coroutineContext.ensureActive()
                    // The message is passed to the block as it comes from holder.source.receive(),
                    // which suspends until one is available.
                    val block = holder.block as suspend (Any?) -> Any?
                    block(holder.source.receive())
                } while ((holder.counter.value as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            3 -> {
                ComposeStateFactory.collect(state as GestureScope, FlingCoroutine(delegate, null, 1))
                Unit
            }
            4 -> (state as DefaultImageLoader).executeRequest(delegate as ImageRequest, 1)
            5 -> {
                FlagProvider.createTypeface(state as InteractionSource, delegate as InteractionCollector)
                Unit
            }
            6 -> {
                (state as RawConnectionBlock).run(delegate as SqlQuery)
                Unit
            }
            7 -> {
                val holder = delegate as ImagePainter
                val request = value as ImageRequest
                val current = holder.imageLoader.value
                val builder = request.toBuilder()
                // Only onDone gets a callback; onError, onCancel and onStart are cleared so
                // earlier listeners on the request do not run.
                builder.onDone = CallbackHolder(holder, 19)
                builder.onError = null
                builder.onCancel = null
                builder.onStart = null
                val config = request.config
                // When the request config has no loadHandler, onLoad is set and the other three
                // listeners are cleared again.
                if (config.loadHandler == null) {
                    builder.onLoad = SizeCallback(holder, 21)
                    builder.onError = null
                    builder.onCancel = null
                    builder.onStart = null
                }
                // The fit is derived only when the config leaves it null: ContentScale.FILL or FIT
                // gives FillMode.FIT, and every other scale gives FillMode.FILL.
                if (config.fitMode == null) {
                    val scale = holder.contentScale
                    builder.fit = if (scale == ContentScale.FILL || scale == ContentScale.FIT) {
                        FillMode.FIT
                    } else {
                        FillMode.FILL
                    }
                }
                // Any size mode other than EXACT is replaced by INEXACT on the builder.
                if (config.sizeMode != SizeMode.EXACT) builder.exact = SizeMode.INEXACT
                val built = builder.build()
                // A success decodes its drawable into SuccessWrapper; an error decodes its
                // drawable only when there is one, otherwise ErrorWrapper gets null.
                when (val outcome = (current as DefaultImageLoader).execute(built)) {
                    is SuccessResult -> SuccessWrapper(
                        holder.decode(outcome.drawable),
                        outcome,
                    )
                    is ErrorResult -> ErrorWrapper(
                        outcome.drawable?.let { holder.decode(it) },
                        outcome,
                    )
                }
            }
            8 -> {
                val block = Function2Wrapper(delegate, 1)
                Dispatcher.run(state as GestureScope, null, block)
                Unit
            }
            9 -> {
                val source = (state as UriRepository).dao
                source.handle(delegate as Uri)
                Unit
            }
            10 -> {
                val source = (state as DatabaseRepository).dao
                source.insert(delegate as Record)
            }
            11 -> {
                val holder = state as JavaDataStorage
                val lock = holder.lock
                // The lock refuses nested edits. Only an explicit true counts as held, so a null
                // value is treated as free.
                if (lock.get() == true) {
                    error(
                        "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, " +
                            "or don't do everything in a single callback. "
                    )
                }
                // The lock is set before the update and cleared in finally, so a failing update
                // still releases it. The case returns what store.update returns.
                lock.set(true)
                try {
                    val store = holder.store
                    val block = EditAction(delegate as Function1<Any?, Any?>, null)
                    store.update(DispatchLambda2(block, null, 1))
                } finally {
                    lock.set(false)
                }
            }
            12 -> {
                val data = (state as JavaDataStorage).store.dataStore.data
                // Reads just the first snapshot of the data flow, or null if the flow ends without
                // emitting.
                val snapshot = data.firstOrNull()
                if (snapshot != null) {
                    var stored: Any? = snapshot.valueMap[delegate as PreferenceKey]
                    // Byte arrays are handed out as copies.
                    if (stored is ByteArray) stored = stored.copyOf()
                    // A missing key, a stored null or no snapshot at all all lead to -1L.
                    if (stored != null) return stored
                }
                -1L
            }
            13 -> {
                val holder = delegate as () -> Any?
                try {
                    (state as ChangeTracker).refresh()
                } finally {
                    // The callback runs whether refresh succeeds or throws; if refresh throws,
                    // that exception still propagates after the callback.
                    holder.invoke()
                }
                Unit
            }
            14 -> {
                val block = ValueMapper(20)
                // Waits for a frame from the context's frame clock before starting collection.
                FrameClocks.from(coroutineContext).withFrame(DeepLink(0, block))
                val flow = (state as TextFieldController).stateFlow()
                // With no flow the case returns at once; otherwise it suspends for as long as
                // collect runs.
                if (flow != null) {
                    flow.collect(StateCollector(delegate, 2))
                }
                Unit
            }
            15 -> {
                // The previous job, if any, is cancelled and awaited first, so only one loop
                // writes alpha at a time.
                val holder = delegate as CursorBlinkState
                (state as Job?)?.cancelAndJoin()
                try {
                    holder.alpha.set(1.0f)
                    // A non-blinking cursor stays fully visible and suspends until it is
                    // cancelled.
                    if (!holder.blinks) awaitCancellation()
                    delay(500L)
                    // Alpha stays at 1 for 500 ms, then alternates 0 and 1 every 500 ms, a full
                    // blink every second. The loop only ends through cancellation, and finally
                    // then sets alpha to 0.
                    while (true) {
                        holder.alpha.set(0.0f)
                        delay(500L)
                        holder.alpha.set(1.0f)
                        delay(500L)
                    }
                } finally {
                    holder.alpha.set(0.0f)
                }
            }
            16 -> {
                val selection = state as SelectionState
                val toolbar = delegate as ToolbarState
                FlowHelper.observe(selection, toolbar)
            }
            17 -> suspendCancellableCoroutine<Any?> { cancellable ->
                val consent = (state as WallpaperRepository3).consentInformation
                // The continuation goes to both callback objects; the coroutine stays suspended
                // until one of them resumes it or the caller is cancelled.
                val params = ConsentParams(3)
                val success = WallpaperRepository(cancellable)
                val failure = ConsentCallback(cancellable)
                synchronized(consent.d) { consent.g = true }
                consent.i = params
                (consent.f.f.get() as Queue<Long>).add(System.currentTimeMillis())
                val form = consent.b
                // The request is handed to form.c as an Executor, so this block returns at once
                // and the result arrives later through the callbacks.
                val job = ConsentRunnable(
                    form,
                    delegate as Activity,
                    params,
                    success,
                    failure,
                    1,
                )
                (form.c as Executor).execute(job)
            }
            18 -> try {
                val repository = state as WallpaperRepository2
                val wallpaperId = delegate as String
                val response = repository.fetch("colors", wallpaperId, null) as Collection<*>
                // An empty response and any non-cancellation exception both produce
                // WallpaperRepository2.empty. Cancellation is rethrown so the coroutine still
                // stops.
                if (response.isEmpty()) WallpaperRepository2.empty else response
            } catch (error: CancellationException) {
                throw error
            } catch (ignored: Exception) {
                WallpaperRepository2.empty
            }
            19 -> (state as WallpaperStore).update(delegate as Set<*>)
            20 -> {
                val item = state as WallpaperItem
                // Already cached or loading items are skipped.
                if (item.isCached || item.isLoading) return Unit
                // The first non-null of originalUrl, fullUrl and url is used: with no originalUrl
                // but a fullUrl, fullUrl is downloaded.
                val url = item.originalUrl ?: (item.fullUrl ?: item.url)
                try {
                    val renderer = delegate as WallpaperRenderer
                    val callback = OriginalDownloadCoroutine(renderer, url, null)
                    renderer.download(url, callback)
                } catch (error: CancellationException) {
                    throw error
                } catch (ignored: Throwable) {
                    return Unit
                }
                Unit
            }
            21 -> (state as One4WallApplication).appContainer().load(delegate as String)
            22 -> {
                val manager = state as PromoManager
                val events = manager.application.appContainer().accountState
                val collector = PaywallEffectLambda(9, manager, delegate)
                // Suspends while the account state flow is collected, handing each value to the
                // collector with the manager and delegate.
                events.flow.collect(collector)
            }
            23 -> {
                val promotion = state as SaleOffer
                val owner = delegate as PromoManager
                val pending = owner.pendingPromotion
                val offer = owner.currentOffer
                // Wait until the offer expires, then clear it if it is still shown.
                var wait = promotion.expiresAt - System.currentTimeMillis()
                // A negative wait is clamped to 0: an offer that expired 5 s ago clears at once,
                // and one expiring in 10 s waits 10000 ms.
                if (wait < 0) wait = 0
                delay(wait)
                // Each clear compares against this offer, so a newer offer shown in the meantime
                // is left alone.
                if (offer.value == promotion) offer.value = null
                val shown = pending.value as PendingPromotion?
                if (shown?.offer == promotion) pending.value = null
                Unit
            }
            24 -> {
                val owner = state as PromoManager
                val application = owner.application
                try {
                    // The offer list is fetched on the IO dispatcher, and this coroutine suspends
                    // until the fetch finishes.
                    val fetched = withContext(
                        Dispatchers.IO,
                        DispatchTask(owner, null, 23) as suspend CoroutineScope.() -> Any?,
                    ) as List<*>
                    // After the fetch the account is checked again; if the user id no longer
                    // matches delegate or the user is signed out, the fetched offers are dropped.
                    if ((application.appContainer().accountState.flow.value as AccountState).account.userId != delegate as String
                        || !(application.appContainer().accountState.flow.value as AccountState).account.isSignedIn()
                    ) {
                        return Unit
                    }
                    application.getSharedPreferences("one4wall_native_preferences", 0)
                    for (item in fetched) {
                        val offer = item as SaleOffer
                        // The first offer active now whose preference flag is not set wins. For id
                        // "a" the key is "special_offer_a", defaulting to false.
                        if (offer.isActiveAt(System.currentTimeMillis())
                            && !owner.preferences.getBoolean("special_offer_" + offer.id, false)
                        ) {
                            owner.currentOffer.value = offer
                            // Any running expiry job is cancelled before a new case 23 job is
                            // launched for this offer, so at most one expiry job stays tracked.
                            owner.offerJob?.cancel(null)
                            owner.offerJob = owner.scope.launch(
                                block = SuspendBlock(offer, owner, 23) as suspend CoroutineScope.() -> Unit,
                            )
                            return Unit
                        }
                    }
                    // With no qualifying offer, the current offer is cleared and its expiry job
                    // cancelled.
                    owner.currentOffer.value = null
                    owner.offerJob?.cancel(null)
                } catch (error: CancellationException) {
                    throw error
                } catch (ignored: Exception) {
                    return Unit
                }
                Unit
            }
            25 -> {
                // The event's category, wallpaper id and source are passed to unlock, and its
                // result is returned.
                val event = value as RewardUnlockEvent
                (delegate as RewardUnlockManager)
                    .unlock(event.category, event.wallpaperId, event.source)
            }
            26 -> {
                val scope = value as CoroutineScope
                // Every 30 seconds, refresh while the app is at least started.
                while (scope.isActive) {
                    delay(30000L)
                    // The first refresh comes only after the first 30-second delay, never right
                    // away.
                    val hooks = runCatching {
                        ProcessLifecycleOwner.get().lifecycle.currentState
                            .isAtLeast(Lifecycle.State.STARTED)
                    }
                    // If reading the lifecycle throws, getOrDefault(true) treats the app as
                    // started, so refresh still runs.
                    if (hooks.getOrDefault(true)) {
                        (delegate as BillingManager).refresh()
                    }
                }
                Unit
            }
            27 -> {
                FlagProvider.createTypeface(state as FocusSource, FocusCollector(delegate, 22))
                Unit
            }
            // Passes delegate as it is; the final branch instead passes the element held in a
            // Ref.ObjectRef.
            28 -> (state as suspend (Any?) -> Any?).invoke(delegate)
            else -> (state as suspend (Any?) -> Any?).invoke((delegate as Ref.ObjectRef<*>).element)
        }
    }
}
