/*
 * Routes a two-argument call to one of several behaviours chosen by the constructor's id, and
 * casts both arguments to the types that branch expects. Some branches only compute a result, such
 * as building a label or comparing two records. The others act on the receiver passed to the
 * superclass: they record whether a descriptor element is a required nullable, log or query
 * events, or react to focus changes. The two focus branches do nothing unless the node is attached
 * and the focused flag really flips between the previous and next status.
 */
package app.dispatch

import concurrent.CoroutineCalls
import decoding.AbsenceTracker
import events.EventLogger
import events.EventQuery
import focus.FocusStatus
import focus.FocusStatusValue
import focusable.FocusKeys
import focusable.FocusTrackingNode
import interaction.FocusGained
import interaction.FocusLost
import interop.PinningNode
import jobs.SuspendTask
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.k
import labels.LabelBuilder
import lookups.LookupLambda
import ordering.EntryOrdering
import pinning.PinHandle
import records.Record
import schema.Descriptor
import tree.NodeCalls

/**
 * The id selects the branch in invoke. The other arguments go straight to the superclass, and
 * receiver is what branches 3 to 6 and the default branch cast to their helper or node type.
 */
class BinaryDispatchFunction(
	arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String,
	flags: Int, @JvmField val id: Int
) : k(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
	/**
	 * Each branch casts without checking, so an id paired with the wrong argument types fails with
	 * ClassCastException at the first cast.
	 */
	override fun invoke(obj: Any?, obj2: Any?): Any? {
		when (id) {
			0 -> {
				val p1 = obj as String
				val p2 = obj2 as String
				return LabelBuilder.build(p1, p2)
			}

			1 -> {
				val p1 = obj as String
				val p2 = obj2 as String
				return LabelBuilder.build(p1, p2)
			}

			2 -> {
				val p1 = obj as Record
				val p2 = obj2 as Record
				return EntryOrdering.compare(p1, p2)
			}

			3 -> {
				val p1 = obj as Descriptor
				val i = (obj2 as Number).toInt()
				val tracker = this.receiver as AbsenceTracker
				// True only when element i must be present yet its descriptor allows null. For
				// example, a required nullable element gives true, while an optional element gives
				// false whatever its type. The value is both stored on the tracker and returned.
				val z = !p1.isElementOptional(i) && p1.elementDescriptor(i).isNullable()
				tracker.absentNullable = z
				return z
			}

			4 -> {
				val p1 = obj as String
				val p2 = obj2 as Map<*, *>
				(this.receiver as EventLogger).log(p1, p2)
				return Unit
			}

			5 -> {
				val p1 = obj as String
				val p2 = obj2 as Set<*>
				return (this.receiver as EventQuery).lookup(p1, p2)
			}

			6 -> {
				val p1 = obj as FocusStatus
				val p2 = obj2 as FocusStatus
				val node = this.receiver as PinningNode
				if (node.isAttached) {
					val focused = (p2 as FocusStatusValue).isFocused()
					if (focused != (p1 as FocusStatusValue).isFocused()) {
						var handle: PinHandle? = null
						if (focused) {
							// The observed lambda writes into ref. If it leaves ref null, handle
							// stays null, so pinHandle is cleared instead of keeping an older
							// handle.
							val ref = Ref.ObjectRef<Any?>()
							NodeCalls.observe(node, DispatchLambda(17, ref, node))
							val pinned = ref.element as PinHandle?
							if (pinned != null) {
								pinned.pin()
								handle = pinned
							}
							node.pinHandle = handle
						} else {
							// Losing focus releases any held pin before clearing the field, so the
							// pin taken when focus was gained is undone.
							val current = node.pinHandle
							if (current != null) {
								current.unpin()
							}
							node.pinHandle = null
						}
					}
				}
				return Unit
			}

			else -> {
				val previous = obj as FocusStatus
				val next = obj2 as FocusStatus
				val node = this.receiver as FocusTrackingNode
				if (node.isAttached) {
					val focused = (next as FocusStatusValue).isFocused()
					if (focused != (previous as FocusStatusValue).isFocused()) {
						// The callback gets the new focused value before any pinning, notification
						// or interaction events.
						val callback = node.onFocusChange
						if (callback != null) {
							callback.invoke(focused)
						}
						val key = FocusKeys.FOCUSED
						if (focused) {
							CoroutineCalls.launch(node.coroutineScope(), null, null, SuspendTask(node, null, 29), 3)
							val ref = Ref.ObjectRef<Any?>()
							NodeCalls.observe(node, LookupLambda(28, ref, node))
							var pinned = ref.element as PinHandle?
							if (pinned != null) {
								pinned.pin()
							} else {
								pinned = null
							}
							node.pinHandle = pinned
							val coordinates = node.coordinates
							// On gain, the focused key is notified only when coordinates exist and
							// both their node and this node are attached. The loss path checks
							// only this node.
							if (coordinates != null && coordinates.node().isAttached && node.isAttached) {
								NodeCalls.notifyChange(node, key)
							}
						} else {
							val current = node.pinHandle
							if (current != null) {
								current.unpin()
							}
							node.pinHandle = null
							if (node.isAttached) {
								NodeCalls.notifyChange(node, key)
							}
						}
						// Runs after every real focus flip, whichever direction it went.
						NodeCalls.refresh(node)
						val source = node.interactionSource
						if (source != null) {
							// focusEvent holds the open FocusGained event. A leftover one is
							// closed with FocusLost before a new one is emitted, so the source
							// never sees two open gained events from this node.
							if (focused) {
								val previousEvent = node.focusEvent
								if (previousEvent != null) {
									node.emit(source, FocusLost(previousEvent))
									node.focusEvent = null
								}
								val event = FocusGained()
								node.emit(source, event)
								node.focusEvent = event
							} else {
								val previousEvent = node.focusEvent
								if (previousEvent != null) {
									node.emit(source, FocusLost(previousEvent))
									node.focusEvent = null
								}
							}
						}
					}
				}
				return Unit
			}
		}
	}
}
