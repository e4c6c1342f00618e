/*
 * A zero-argument lambda that multiplexes many unrelated small actions, chosen by the integer kind
 * and fed by the untyped receiver and argument fields, which each branch casts to the types it
 * needs. Some branches post a runnable to a registry's callback executor. Some return a value
 * directly, such as SharedPreferences, a preferences file, bounds or an input-handling result. The
 * rest fill a Ref.ObjectRef holder, walk a modifier node chain for semantics, sync shape and clip,
 * or refresh accessibility bounds after a scroll. Callers must pair each kind with matching
 * receiver and argument types, because a mismatch fails only when invoke runs.
 */
package app.dispatch

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent

import app.focus.FocusNode

import com.google.android.gms.internal.ads.ra1

import app.semantics.SemanticsConfig
import app.semantics.SemanticsReceiver
import app.semantics.TabSelector

import java.util.concurrent.Executor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import app.wallpaper3.RectUnpacker
import app.units.RoundingUtils

import app.task.TaggedRunnable

import app.datastore.DataStoreFiles

import billing.callback.CallbackEvent
import billing.callback.CallbackTask

import app.events.CompletionEvent
import app.events.ErrorEvent
import app.events.ResultEvent

import app.local.Locals

import app.modifier.ModifierNode

import app.wallpaper.WallpaperDeepLink
import app.wallpaper.NodeGroup
import app.wallpaper.Nodes
import app.wallpaper.SemanticsContributor
import app.wallpaper.TailNode
import app.wallpaper.TreeNode
import app.composition.LocalScope

import app.platform.AccessibilityBridge
import app.platform.HostView
import app.platform.ScrollObservation

import app.collection.NodeVector
import app.draw.DrawCache
import app.draw.DrawCacheNode
import app.geometry.Bounds
import app.render.NodeRenderer
import app.relay.RelayEventRunnable
import app.relay.RelayRegistry

/**
 * Arity 0 via Lambda(0); the fields are fixed at construction, and nothing is validated until
 * invoke casts them, so a wrong pairing surfaces as ClassCastException at call time.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 22 has no branch of its own and lands in else, which reads the ref's element at invoke
     * time rather than at construction; the cast to Lambda fails here if the function is not a
     * Lambda subclass.
     */
    constructor(receiver: (Any?) -> Any?, argument: Ref.ObjectRef<*>) : this(22, receiver as Lambda<*>, argument)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Branches with an explicit return yield their value, and every other branch falls through
        // to the trailing Unit.
        when (kind) {
            // Kinds 0 to 3 do no work inline; they hand the registry and event to a runnable on
            // the registry's own executor, so handling may run on another thread after invoke has
            // returned.
            0 -> {
                val callback = receiver as ListenerRegistry

                callback.callbackExecutor().execute(
                    KindRunnable(0, callback, argument as CallbackEvent),
                )
            }
            1 -> {
                val callback = receiver as ListenerRegistry

                callback.callbackExecutor().execute(
                    KindRunnable(1, callback, argument as Ref.ObjectRef<*>),
                )
            }
            // Unlike its neighbours, this branch wraps the result event in EventRunnable with a
            // trailing 1 instead of a KindRunnable code.
            2 -> {
                val callback = receiver as ListenerRegistry

                callback.callbackExecutor().execute(
                    EventRunnable(callback, argument as ResultEvent, 1),
                )
            }

            3 -> {
                val callback = receiver as ListenerRegistry

                callback.callbackExecutor().execute(
                    KindRunnable(2, callback, argument as ErrorEvent),
                )
            }
            4 -> {
                val callback = receiver as DrawCacheNode

                // Passes the draw cache to the node's onBuild callback synchronously on the
                // calling thread.
                callback.onBuild.invoke(argument as DrawCache)
            }

            // Stores the focus node's collected properties into the caller's holder, replacing
            // whatever it held.
            5 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as FocusNode).collectProperties()
            }

            6 -> {
                // Prefer the supplied bounds; otherwise use the coordinator's own size while attached.
                return ((receiver as (() -> Any?)?)?.invoke() as Bounds?) ?: run {
                    (argument as WallpaperDeepLink).takeIf { it.tail().isAttached }?.let {
                        // Reached only when no bounds were supplied and the tail is attached; a
                        // detached tail makes this branch return null.
                        RectUnpacker.unpackRect(0L, RoundingUtils.toSize(it.size))
                    }
                }
            }

            // Kinds 7 to 11 mirror kinds 0 to 3 on the relay registry, using KindRunnable codes 5
            // to 8, and kind 11 adds a completion event.
            7 -> {
                val relay = receiver as RelayRegistry
                relay.callbackExecutor().execute(
                    KindRunnable(5, relay, argument as CallbackEvent),
                )
            }

            8 -> {
                val relay = receiver as RelayRegistry
                relay.callbackExecutor().execute(
                    KindRunnable(6, relay, argument as Ref.ObjectRef<*>),
                )
            }

            9 -> {
                val relay = receiver as RelayRegistry
                relay.callbackExecutor().execute(
                    RelayEventRunnable(relay, argument as ResultEvent, 1),
                )
            }
            10 -> {
                val relay = receiver as RelayRegistry
                relay.callbackExecutor().execute(
                    KindRunnable(7, relay, argument as ErrorEvent),
                )
            }
            11 -> {
                val relay = receiver as RelayRegistry
                relay.callbackExecutor().execute(
                    KindRunnable(8, relay, argument as CompletionEvent),
                )
            }
            12 -> {
                // Returns the app-private SharedPreferences file whose name is the argument
                // string.
                return (receiver as android.content.Context).getSharedPreferences(
                    argument as String,
                    android.content.Context.MODE_PRIVATE,
                )
            }

            13 -> {
                // The file name is the argument's b value with ".preferences_pb" appended.
                return DataStoreFiles.preferencesFile(
                    receiver as android.content.Context,
                    (argument as ra1).b + ".preferences_pb",
                )
            }

            14 -> {
                (receiver as NodeRenderer).register(
                    argument as ModifierNode,
                )
            }
            15 -> {
                val node = (receiver as TreeNode).nodes
                val e = argument as Ref.ObjectRef<Any?>
                // If no node in the chain carries kind bit 8, the whole walk is skipped.
                if ((node.g as ModifierNode).childKindSet and 8 != 0) {
                    // The walk starts at the tail and moves toward the head through parent links.
                    var p: ModifierNode? = node.f as TailNode
                    while (p != null) {
                        if (p.kindSet and 8 != 0) {
                            // Depth-first walk over the node and its delegates, collecting semantics.
                            var baseDelegate: ModifierNode? = p
                            // The pending stack is allocated lazily, with capacity 16, only when a
                            // group has two or more matching delegates.
                            var accumulator: NodeVector? = null
                            while (baseDelegate != null) {
                                if (baseDelegate is SemanticsContributor) {
                                    // A merging contributor replaces the holder with a fresh
                                    // config, discarding anything gathered earlier in the walk.
                                    if (baseDelegate.mergesDescendants()) {
                                        val config = SemanticsConfig()
                                        e.element = config
                                        config.mergeDescendants = true
                                    }
                                    // This cast requires the holder to already contain a
                                    // SemanticsConfig, either from a merging node or from the
                                    // caller.
                                    if (baseDelegate.clearsSemantics()) {
                                        (e.element as SemanticsConfig).clearing = true
                                    }
                                    baseDelegate.applySemantics(e.element as SemanticsReceiver)
                                } else if (baseDelegate.kindSet and 8 != 0 && baseDelegate is NodeGroup) {
                                    // For a group, scan its delegate chain and count the delegates
                                    // that carry bit 8.
                                    var trunk = baseDelegate.delegate
                                    var mask = 0
                                    while (trunk != null) {
                                        if (trunk.kindSet and 8 != 0) {
                                            mask++
                                            if (mask == 1) {
                                                // A lone match is processed next directly, without
                                                // touching the stack.
                                                baseDelegate = trunk
                                            } else {
                                                if (accumulator == null) {
                                                    accumulator = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                // On the second match the first match is pushed and
                                                // cleared so it is not pushed twice. For delegates
                                                // A(bit 8), B(none), C(bit 8), A becomes current,
                                                // then at C both A and C are pushed and the loop
                                                // pops.
                                                if (baseDelegate != null) {
                                                    accumulator.add(baseDelegate)
                                                    baseDelegate = null
                                                }
                                                accumulator.add(trunk)
                                            }
                                        }
                                        trunk = trunk.child
                                    }
                                    if (mask == 1) {
                                        // With exactly one match, loop again on that delegate
                                        // instead of popping.
                                        continue
                                    }
                                }
                                // The inner loop ends once the pop yields null.
                                baseDelegate = Nodes.pop(accumulator)
                            }
                        }
                        p = p.parent
                    }
                }
            }

            16 -> {
                // A process-wide shared scope is reset by the receiver callback on every call, so
                // its values reflect only this invocation.
                val tag = WallpaperDeepLink.sharedScope
                (receiver as (Any?) -> Any?).invoke(tag)
                val option = argument as WallpaperDeepLink

                val sameShape = option.shape == tag.shape
                val clip = tag.clip
                val clipChanged = option.clip != clip
                if (!sameShape || clipChanged) {
                    option.shape = tag.shape
                    option.clip = clip
                    // Invalidation happens only after the first pass, and only if the clip flag
                    // flipped or clipping stays on while the shape changed. A shape change with
                    // clip false never invalidates.
                    if (option.initialized && (clipChanged || clip && !sameShape)) {
                        option.layoutNode.invalidateLayer()
                    }
                }
                // Set after the check, so the very first sync never invalidates the layer.
                option.initialized = true
                // The outline is recomputed on every call, even when nothing changed.
                tag.outline = tag.shape.outlineFor(tag.size, tag.density, tag.layoutDirection)
            }

            17 -> {
                // Copies the current value for Locals.defaultKey in the given scope into the
                // holder.
                val x = Nodes.currentValueOf(argument as LocalScope, Locals.defaultKey)
                (receiver as Ref.ObjectRef<Any?>).element = x
            }

            18 -> {
                return HostView.handleKeyEvent(
                    receiver as HostView,
                    argument as KeyEvent,
                )
            }
            19 -> {
                // The argument order is reversed compared with the key-event helper.
                return HostView.handleMotionEvent(
                    argument as MotionEvent,
                    receiver as HostView,
                )
            }
            20 -> {
                val event = argument as AccessibilityBridge
                val gesture = receiver as ScrollObservation

                val horizontal = gesture.horizontal
                val vertical = gesture.vertical
                val x = gesture.oldX
                val y = gesture.oldY
                // The delta is the current range value minus the last stored one, and a missing
                // range or old value gives 0. For example, old 10 and now 25 gives 15.
                val deltaX =
                    if (horizontal != null && x != null) {
                        (horizontal.value.invoke() as Number).toFloat() - x.toFloat()
                    } else {
                        0f
                    }
                val deltaY =
                    if (vertical != null && y != null) {
                        (vertical.value.invoke() as Number).toFloat() - y.toFloat()
                    } else {
                        0f
                    }

                // With no movement, no bounds or ranges are refreshed, but the stored old values
                // below are still updated.
                if (deltaX != 0f || deltaY != 0f) {
                    // The scrolled node's semantics id is mapped to its virtual view id, which is
                    // used below for the node lookup and range maps.
                    val height = event.toVirtualViewId(gesture.semanticsId)

                    // Refresh screen bounds for the two tracked nodes; an IllegalStateException
                    // while doing so skips only that node's update.
                    val firstSelector = event.currentNodes().lookup(event.firstTrackedId) as TabSelector?
                    if (firstSelector != null) {
                        try {
                            val wrapper = event.firstTrackedInfo
                            if (wrapper != null) {
                                wrapper.info.setBoundsInScreen(event.boundsFor(firstSelector))
                            }
                        } catch (ex: IllegalStateException) {
                        }
                    }

                    val secondSelector = event.currentNodes().lookup(event.secondTrackedId) as TabSelector?
                    if (secondSelector != null) {
                        try {
                            val wrapper = event.secondTrackedInfo
                            if (wrapper != null) {
                                wrapper.info.setBoundsInScreen(event.boundsFor(secondSelector))
                            }
                        } catch (ex: IllegalStateException) {
                        }
                    }

                    event.view.invalidate()
                    // Ranges are recorded and the subtree change is announced only when the
                    // scrolled node has a layout node.
                    val result = event.currentNodes().lookup(height) as TabSelector?
                    if (result != null) {
                        val semanticsNode = result.node
                        if (semanticsNode != null) {
                            val status = semanticsNode.layoutNode
                            if (status != null) {
                                if (horizontal != null) {
                                    event.horizontalRanges.put(height, horizontal)
                                }
                                if (vertical != null) {
                                    event.verticalRanges.put(height, vertical)
                                }
                                event.notifySubtreeChanged(status)
                            }
                        }
                    }
                }
                // Old values are overwritten with the current ones; the cast requires each range
                // value to be a Float or null.
                if (horizontal != null) {
                    gesture.oldX = horizontal.value.invoke() as Float?
                }
                if (vertical != null) {
                    gesture.oldY = vertical.value.invoke() as Float?
                }
            }

            21 -> {
                (receiver as Executor).execute(
                    TaggedRunnable(argument as CallbackTask, 19),
                )
            }
            else -> {
                (receiver as (Any?) -> Any?).invoke((argument as Ref.ObjectRef<*>).element)
            }
        }

        // Kinds without an explicit return, including the executor posts, report Unit.
        return Unit
    }
}
