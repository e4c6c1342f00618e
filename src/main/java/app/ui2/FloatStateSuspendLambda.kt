/*
 * Runs one of two suspend jobs, chosen by `kind`. Kind 0 settles a `DraggableSheetState`'s
 * anchored draggable using a fling velocity. Kind 1 scrolls through the semantics `scrollByOffset`
 * action by a float delta and returns the low half of the resulting offset as a Float. Each call
 * goes through `invoke`, which uses `create` to build a fresh instance carrying the target and
 * value. It then starts `invokeSuspend`, whose `label` field tracks whether this is the first run
 * or a resume after suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import accessibility.ScrollSemantics
import draggable.SettleBlock
import geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import mutation.MutatePriority
import semantics.SemanticsActions
import semantics.SemanticsProperties

class FloatStateSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * State-machine step: 0 before the first run, 1 once a suspending call has been started. A
     * resume with any other value throws.
     */
    @JvmField var label: Int = 0
    /**
     * Set only by the constructor: 0 for the sheet-settle job, 1 for the scroll job. It chooses
     * the branch in `create`, `invoke` and `invokeSuspend`.
     */
    @JvmField val kind: Int
    /**
     * Holds a `DraggableSheetState` for kind 0 and a `ScrollSemantics` for kind 1, and is cast
     * back according to `kind`.
     */
    @JvmField val target: Any?
    @JvmField var value: Float = 0f

    /**
     * For kind 0, the velocity is fixed here and copied unchanged into every instance that
     * `create` makes.
     */
    constructor(state: DraggableSheetState, velocity: Float, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = 0
        this.target = state
        this.value = velocity
    }

    /**
     * For kind 1, `value` stays 0 until `create` copies the numeric input into the new instance.
     */
    constructor(scroller: ScrollSemantics, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = 1
        this.target = scroller
    }

    /**
     * Each call builds a new instance so every run has its own `label`. Kind 0 ignores `input`;
     * kind 1 takes the delta from it.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> FloatStateSuspendLambda(
            target as DraggableSheetState,
            value,
            completion
        ) as Continuation<Unit>
        else -> {
            val lambda = FloatStateSuspendLambda(target as ScrollSemantics, completion)
            lambda.value = (input as Number).toFloat()
            lambda as Continuation<Unit>
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as FloatStateSuspendLambda)
            .invokeSuspend(Result.success(Unit))
        else -> {
            // Any `Number` is accepted; for example, an `Int` 5 becomes 5.0f.
            val floatValue = (p1 as Number).toFloat()
            val continuation = p2 as Continuation<*>
            (create(floatValue, continuation) as FloatStateSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // On resume the drag's result is not read: failure is rethrown, otherwise the
                // branch returns `Unit`.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val state = target as DraggableSheetState
                    val velocity = value
                    // `label` is set before the suspending call so that a later resume lands in
                    // the `label` 1 branch.
                    label = 1
                    val draggable = state.draggableState
                    val current = draggable.currentState.value
                    // The proposed value is derived from the current offset, the velocity and the
                    // current value.
                    val proposed = draggable.computeTarget(draggable.requireOffset(), velocity, current)
                    // Settles on the proposed value only if it is accepted, else on the current one.
                    val outcome = if (draggable.confirmValueChange.invoke(proposed) as Boolean) {
                        draggable.anchoredDrag(proposed, MutatePriority.Default, SettleBlock(draggable, velocity, null), this)
                    } else {
                        draggable.anchoredDrag(current, MutatePriority.Default, SettleBlock(draggable, velocity, null), this)
                    }
                    // When the drag suspended, the marker is passed up, and completion arrives
                    // later through `invokeSuspend`.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val scroller = target as ScrollSemantics
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // When resumed, the `Offset` returned by `scrollBy` arrives as the result
                    // value.
                    outcome = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val delta = value
                    val config = scroller.node.config
                    val key = SemanticsActions.scrollByOffset
                    val action = config.props.lookup(key)
                    // A node without the `scrollByOffset` action makes this throw
                    // `IllegalStateException`.
                    val scrollBy = (action as Function2<Any?, Any?, Any?>?)
                        ?: throw IllegalStateException("Required value was null.".toString())
                    scroller.node.config.get(SemanticsProperties.verticalScrollAxisRange)
                    // Packs (0, delta) into a single offset value.
                    val packed = (0.0f.toRawBits().toLong() shl 32) or (delta.toRawBits().toLong() and 0xffffffffL)
                    val offset = Offset(packed)
                    label = 1
                    outcome = scrollBy.invoke(offset, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Reads back the same low 32 bits that carried the delta, taken from the `Offset`
                // returned by the action.
                val intBitsToFloat = Float.fromBits(((outcome as Offset).packedValue and 0xffffffffL).toInt())
                return intBitsToFloat
            }
        }
    }

}
