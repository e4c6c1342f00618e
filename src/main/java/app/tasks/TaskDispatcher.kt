/*
 * Runs one of many small deferred actions as a Runnable, picking the action by the integer type
 * fixed at construction. Each case casts target and argument to the types it expects, so a
 * mismatched pair fails with a ClassCastException only when run() executes, not when the object is
 * built. Some cases chain: type 14 posts a new type 15 dispatcher to a Handler, and type 19 runs a
 * nested dispatcher under a lock. The actions include stream logging, stream restarts on
 * reachability change, media metrics reporting, completing TaskCompletionSources, releasing
 * permits or trackers after a command, audio routing updates, crash upload and intent delivery.
 * Any type outside 0 to 28 falls through to routing a collection action.
 */
package app.tasks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler

import ads.StreamObserver

import com.google.android.gms.internal.ads.bk0
import com.google.android.gms.internal.ads.gu1
import com.google.android.gms.internal.ads.ty1
import com.google.android.gms.internal.ads.ua1
import com.google.android.gms.internal.ads.wy1
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging

import d6.AudioAttributes
import d6.CollectionActionLambda

import eh.ListenerHolder

import f4.ValueKind

import g6.ValueConsumer

import ga.TaskTracker

import gf.OperationResult

import i0.SharingStarted

import id.Holder

import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

import k6.PlayerEvent
import k6.PlayerListener
import k6.PlayerUpdate

import l6.MetricsReporter

import l8.AudioRoutingHandler

import lh.Permit
import lh.SemaphorePermit
import lh.Throttle

import lm.AsciiKey
import lm.Metadata
import lm.Status

import m6.AudioCapabilities
import m6.AudioSink
import m6.RoutingListener

import mf.AsyncOperation

import app.pager.Assert
import app.pager.LaunchReference

import og.CrashReporter

import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication

import p6.ResultTracker
import p6.Signal

import qb.Priority

import r6.GridFooter
import r6.MediaPeriodId

import r9.Event

import tb.TransportRuntime

import u9.EventSink

import app.core3.IntentReceiver

import app.prefs.ResultProvider

import w6.EventRouter

import y6.SelectionResult

class TaskDispatcher : Runnable {

    /**
     * Selects the branch in run(); target and argument hold no meaning of their own apart from
     * this value.
     */
    @JvmField val type: Int
    @JvmField val target: Any?
    @JvmField val argument: Any?

    constructor(type: Int, target: Any?, argument: Any?) {
        this.type = type
        this.target = target
        this.argument = argument
    }

    // The int argument is ignored; this form always dispatches type 16.
    constructor(remoteStore: AsyncOperation, unreachableNetworkErrorSubstatus: Int, timeout: ListenableFuture<*>) {
        type = 16
        target = remoteStore
        argument = timeout
    }

    /**
     * Runs on whatever thread the instance is handed to; no case switches threads except type 14,
     * which posts work to a Handler.
     */
    override fun run() {
        when (type) {
            0 -> {
                val observer = target as StreamObserver
                val headers = argument as Metadata
                val stream = observer.stream as AbstractStream
                val map = HashMap<String, String?>()
                val set: Set<String>
                // An empty Metadata gets the shared empty set, so no HashSet is allocated for it.
                if (headers.size == 0) {
                    set = Collections.emptySet()
                } else {
                    // Duplicate header names collapse into one entry, so each distinct name is
                    // looked up once below.
                    val names = HashSet<String>(headers.size)
                    for (i in 0 until headers.size) {
                        // The String(bytes, hibyte) constructor with a hibyte of 0 turns each byte
                        // into one char in the range 0 to 255.
                        names.add(java.lang.String(headers.name(i), 0).toString())
                    }
                    set = Collections.unmodifiableSet(names)
                }
                for (s in set) {
                    // Lowercasing with Locale.ENGLISH makes the LOGGED match case-insensitive and
                    // independent of the device locale; for example, "Content-Type" and
                    // "content-type" both match a lowercase entry.
                    if (StreamHeaders.LOGGED.contains(s.lowercase(Locale.ENGLISH))) {
                        val marshaller = Metadata.ASCII_STRING_MARSHALLER
                        map[s] = headers.get(AsciiKey(s, marshaller)) as String?
                    }
                }
                // If no header name matches LOGGED, nothing is logged at all, not even an empty
                // map.
                if (!map.isEmpty()) {
                    LaunchReference.log(
                        1, stream.javaClass.simpleName, "(%x) Stream received headers: %s",
                        System.identityHashCode(stream), map
                    )
                }
            }
            1 -> {
                val observer = target as StreamObserver
                val status = argument as Status
                val stream = observer.stream as AbstractStream
                // An OK status is logged at level 1 and any other status at level 2 with the
                // status text. Both branches then go on to close the stream.
                if (status.isOk()) {
                    LaunchReference.log(
                        1, stream.javaClass.simpleName, "(%x) Stream closed.",
                        System.identityHashCode(stream)
                    )
                } else {
                    LaunchReference.log(
                        2, stream.javaClass.simpleName, "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream), status
                    )
                }
                // The assert runs before close(), so a close for a stream that never started fails
                // here instead of changing stream state.
                Assert.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                // The close uses StreamState.Error in both branches, and the status passed with it
                // records whether the close was OK.
                stream.close(StreamState.Error, status)
            }
            2 -> {
                val remoteStore = target as bk0
                val status = argument as NetworkStatus
                val state = remoteStore.f as SharingStarted
                // A restart is skipped when the new status already matches the state kind
                // (REACHABLE with kind 2, UNREACHABLE with kind 3). For example, REACHABLE while
                // the state matches kind 3 passes both checks and restarts if the store's own
                // boolean condition holds.
                if ((status != NetworkStatus.REACHABLE || !ValueKind.matches(state.value, 2)) &&
                    ((status != NetworkStatus.UNREACHABLE || !ValueKind.matches(state.value, 3)) && remoteStore.a)
                ) {
                    LaunchReference.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteStore.f()
                }
            }
            // Types 3 to 7 forward one android.media.metrics event each to the matching static
            // MetricsReporter method, with the reporter as its receiver.
            3 -> {
                MetricsReporter.reportTrackChange(
                    target as MetricsReporter,
                    argument as TrackChangeEvent
                )
            }
            4 -> {
                MetricsReporter.reportNetwork(
                    target as MetricsReporter,
                    argument as NetworkEvent
                )
            }
            5 -> {
                MetricsReporter.reportPlaybackError(
                    target as MetricsReporter,
                    argument as PlaybackErrorEvent
                )
            }
            6 -> {
                MetricsReporter.reportPlaybackMetrics(
                    target as MetricsReporter,
                    argument as PlaybackMetrics
                )
            }
            7 -> {
                MetricsReporter.reportPlaybackState(
                    target as MetricsReporter,
                    argument as PlaybackStateEvent
                )
            }
            8 -> {
                val completion = target as TaskCompletionSource<Any?>
                val delegate = argument as Callable<*>
                try {
                    // The callable's return value, including null, becomes the task result.
                    completion.setResult(delegate.call())
                } catch (e: Exception) {
                    completion.setException(e)
                    // The failure is recorded on the completion source and then rethrown wrapped,
                    // so the thread running this also sees it.
                    throw RuntimeException(e)
                }
            }
            9 -> {
                val command = target as Runnable
                val permit = argument as Permit
                // Releasing in finally returns the semaphore permit even when the command throws,
                // so a failing command cannot use up the permit count.
                try {
                    command.run()
                } finally {
                    (permit as SemaphorePermit).semaphore.release()
                }
            }
            10 -> {
                val throttle = target as Throttle
                val task = argument as ScheduledTask
                // The timestamp is taken before the task runs, so lastRunTime marks the start of
                // the run, not its end.
                throttle.lastRunTime = Date().time
                task.run()
            }
            11 -> {
                val gate = target as ua1
                val command = argument as Runnable
                command.run()
                (gate.c as Semaphore).release()
            }
            12 -> {
                val holder = target as ListenerHolder
                // Waits until the lock is free before sending the event.
                synchronized(argument as gu1) {}
                val listener = holder.listener as PlayerListener
                val collector = listener.player.analyticsCollector
                collector.sendEvent(
                    collector.generateEventTime(collector.periodTracker.readingPeriod as MediaPeriodId?),
                    1013,
                    PlayerEvent(29)
                )
            }
            13 -> {
                val holder = target as ListenerHolder
                val update = argument as PlayerUpdate
                val listener = holder.listener as PlayerListener
                com.google.android.gms.internal.firebase_auth_api.n_2.n(listener.player.eventListeners, update)
            }
            14 -> {
                val routing = target as AudioRoutingHandler
                val routedDevice = (argument as AudioRouting).routedDevice
                // A null routed device is ignored, so type 15 only ever receives a non-null
                // AudioDeviceInfo.
                if (routedDevice != null) {
                    (routing.handler as Handler).post(TaskDispatcher(15, routing, routedDevice))
                }
            }
            15 -> {
                val routing = target as AudioRoutingHandler
                val device = argument as AudioDeviceInfo
                // Nothing happens without a routing listener or a capabilities receiver on the
                // sink.
                if ((routing.listener as RoutingListener?) != null) {
                    val receiver = ((routing.sinkRef as Holder).value as AudioSink).capabilitiesReceiver
                    // Comparing with the stored device makes a repeated callback for the same
                    // device a no-op. A new device is stored first and then used to build
                    // AudioCapabilities along with the receiver's stored context and attributes.
                    if (receiver != null && device != receiver.I as AudioDeviceInfo?) {
                        receiver.I = device
                        receiver.e(
                            AudioCapabilities.forDevice(
                                receiver.b as Context?,
                                receiver.J as AudioAttributes?,
                                device
                            )
                        )
                    }
                }
            }
            16 -> {
                (target as AsyncOperation).setFuture(argument as ListenableFuture<*>)
            }
            17 -> {
                (target as AsyncOperation).complete(argument as OperationResult)
            }
            18 -> {
                val reporter = target as CrashReporter
                val latch = argument as CountDownLatch
                // The upload asks TransportRuntime for a transport context with priority raised to
                // HIGHEST.
                try {
                    val transport = reporter.transport
                    val priority = Priority.HIGHEST
                    val context = transport.transportContext.withPriority(priority)
                    TransportRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                // Counting down after the try/catch means a thread waiting on the latch is
                // released whether the upload succeeded or threw.
                latch.countDown()
            }
            19 -> {
                val source = target as ty1
                val next = argument as TaskDispatcher
                (source.e as Signal).waitFor()
                val lockHolder = source.d as wy1
                // The nested dispatcher runs while this monitor is held, so it cannot overlap
                // other code synchronized on the same object.
                synchronized(lockHolder.b) {
                    lockHolder.b()
                    next.run()
                }
            }
            20 -> {
                val tracker = target as ResultTracker
                val input = argument as com.google.android.gms.internal.firebase_auth_api.w_2
                // The computed value replaces the previous latestResult outright; the 0 is passed
                // to compute unchanged.
                tracker.latestResult.set(tracker.compute(input, tracker.options, 0))
            }
            21 -> {
                (target as ValueConsumer<Any?>).accept(argument)
            }
            22 -> {
                (target as GridFooter).onResult(argument as SelectionResult)
            }
            23 -> {
                val sink = target as EventSink
                val event = argument as Event
                sink.consumer.accept(event)
            }
            24 -> {
                val activity: Activity = target as MainActivity
                val intent = argument as Intent
                // An intent that arrives while the activity is finishing is dropped instead of
                // reaching the application's handler.
                if (!activity.isFinishing) {
                    val application: Application = activity.application
                    (application as One4WallApplication).getIntentHandler().handle(intent)
                }
            }
            25 -> {
                val command = target as Runnable
                val tracker = argument as TaskTracker
                // finish() sits in finally so the tracker is closed out even when the command
                // throws; the exception still propagates.
                try {
                    command.run()
                } finally {
                    tracker.finish()
                }
            }
            26 -> {
                (target as IntentReceiver).onIntent(argument as Intent)
            }
            27 -> {
                val messaging = target as FirebaseMessaging
                val completion = argument as TaskCompletionSource<Any?>
                try {
                    // Unlike type 8, a failure here is only stored on the completion source and is
                    // not rethrown.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            28 -> {
                val provider = target as ResultProvider
                val completion = argument as TaskCompletionSource<Any?>
                try {
                    // As with type 27, an exception from produce() completes the task
                    // exceptionally and is not rethrown.
                    completion.setResult(provider.produce())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            else -> {
                // Reached for every type not listed above, including negative values and values
                // above 28.
                val holder = target as ListenerHolder
                val action = argument as CollectionActionLambda
                (holder.listener as EventRouter).handler.onEvent(action)
            }
        }
    }
}
