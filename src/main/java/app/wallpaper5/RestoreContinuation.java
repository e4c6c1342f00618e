/*
 * Keeps the block, suspend block, lock and index of a suspended RequestGate.runWhileActive call;
 * invokeSuspend saves the resumed value, sets label's sign bit to mark a resumption and re-enters
 * runWhileActive on the gate.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {
    public int label;
    public kotlin.jvm.functions.Function0 block;
    public en.j_2 suspendBlock;
    public ho.a_2 lock;
    public int index;
    public Object result;
    public final RequestGate gate;

    public RestoreContinuation(RequestGate this$0, ContinuationImpl completion) {
        super(completion);
        this.gate = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.gate.runWhileActive(null, null, this);
    }
}
