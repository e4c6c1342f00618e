/*
 * Dispatches each emitted value on `kind` to one of five behaviours, casting the same four untyped
 * fields to different types per kind. Kind 0 cancels and joins the previous job before launching
 * the next transform, kind 1 picks one of two `k0_2` calls, kind 2 diffs version arrays, kind 3
 * keeps three counters and other kinds invoke callbacks from a Pair. The fields persist between
 * calls, so refs held in them carry state from one emission to the next.
 */
package app.flow

import app.dispatch2.y0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.onboarding.k0_2
import app.onboarding.o0_2
import util.wrapIndex
import app.ui3.f0_2
import app.state.w0_2

// One collector class serving several call sites; `kind` selects the behaviour.
class ChildJoinFlow(
    @JvmField val state: Any?,
    @JvmField val context: Any?,
    @JvmField val changedIndices: Any?,
    @JvmField val upstream: Any?,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * Places the arguments in the primary slots that `emitVersions` casts them from, with kind 2.
     */
    constructor(
        state: Ref.ObjectRef<IntArray?>,
        upstream: FlowCollector<Set<String>>,
        context: Array<String>,
        changedIndices: IntArray
    ) : this(state, context, changedIndices, upstream, 2)

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val jobRef = this.state as Ref.ObjectRef<Job?>
                val deferred = jobRef.element
                // Cancelling and joining before relaunching means the previous transform has
                // finished before the next starts, so at most one job launched here is left
                // running.
                if (deferred != null) {
                    deferred.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    deferred.join()
                }
                // UNDISPATCHED starts the block on the current thread immediately, running until
                // its first suspension.
                jobRef.element = (this.context as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (this@ChildJoinFlow.changedIndices as TransformLatestFlow<Any?, Any?>)
                        .transform(this@ChildJoinFlow.upstream as FlowCollector<Any?>, value)
                }
            }
            1 -> {
                val terminated = value as Boolean
                val textValue = this.changedIndices as w0_2
                val fieldState = this.state as o0_2
                // `x` runs only when the value is true and `b()` is also true; every other case
                // calls `n`.
                if (terminated && fieldState.b()) {
                    k0_2.x(this.context as n3.v_2, fieldState, textValue.n(), this.upstream as n3.j_2, textValue.b)
                } else {
                    k0_2.n(fieldState)
                }
            }
            2 -> emitVersions(value as IntArray)
            3 -> {
                val interaction = value as c0.h_2
                val active = this.changedIndices as Ref.IntRef
                val changed = this.context as Ref.IntRef
                val flipped = this.state as Ref.IntRef

                // Each listed interaction type moves one counter by one; any other type leaves all
                // counters unchanged.
                when (interaction) {
                    is c0.k -> flipped.element++
                    is c0.l_2 -> flipped.element--
                    is c0.j_2 -> flipped.element--
                    is c0.f_2 -> changed.element++
                    is c0.g -> changed.element--
                    is c0.d_2 -> active.element++
                    is c0.e_2 -> active.element--
                }
                (this.upstream as f0_2).let {
                    // A flag is true while its counter is positive, e.g. two increments then one
                    // decrement leave 1, so the flag stays true.
                    var updated = false
                    val activeChanges = flipped.element > 0
                    val changedChanges = changed.element > 0
                    val managerChanges = active.element > 0
                    if (it.P != activeChanges) { it.P = activeChanges; updated = true }
                    if (it.Q != changedChanges) { it.Q = changedChanges; updated = true }
                    if (it.R != managerChanges) { it.R = managerChanges; updated = true }
                    // `m` is called only when at least one flag actually changed.
                    if (updated) x2.l_2.m(it)
                }
            }
            else -> {
                val callback = value as Pair<Boolean, Number>
                val rawEvent = callback.first
                val event = rawEvent
                // Any Number is truncated by `toInt`.
                val index = callback.second.toInt()
                val scrollCallback = (this.context as y0_2<(Boolean) -> Unit>).value
                scrollCallback.invoke(event)
                // True clears the `changedIndices` holder; false instead passes the row at the
                // index adjusted by `wrapIndex` to the `upstream` callback.
                if (rawEvent) {
                    (this.changedIndices as y0_2<Boolean>).value = false
                }
                if (!rawEvent) {
                    val rows = (this.upstream as y0_2<(Any?) -> Unit>).value
                    val rowCluster = this.state as List<Any?>
                    rows.invoke(rowCluster[index.wrapIndex(rowCluster)])
                }
            }
        }
    }

    // The first emission reports every name; later ones only the names whose version changed.
    suspend fun emitVersions(values: IntArray) {
        val strings = this.context as Array<String>
        val collected = this.upstream as FlowCollector<Set<String>>
        val state = this.state as Ref.ObjectRef<IntArray?>
        // A null previous array marks the first call.
        if (state.element == null) {
            collected.emit(strings.toSet())
        } else {
            val changedKeys = ArrayList<String>()
            val changedIndices = this.changedIndices as IntArray
            // Name i is compared at position `changedIndices[i]`; names ["a","b"], positions
            // [0,2], previous [1,5,7], new [1,5,8] emits {"b"}.
            for (changedIndex in strings.indices) {
                val options = state.element ?: throw IllegalStateException("Required value was null.")
                if (options[changedIndices[changedIndex]] != values[changedIndices[changedIndex]]) {
                    changedKeys += strings[changedIndex]
                }
            }
            // Nothing is emitted when no version changed.
            if (changedKeys.isNotEmpty()) collected.emit(changedKeys.toSet())
        }
        // Saved after emitting, so the next call diffs against this array.
        state.element = values
    }
}
