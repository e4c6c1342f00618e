/*
 * Resume state for TrialReminderWorker.doWork. Resumption stores the value in workerResult, sets
 * label's sign bit and calls doWork again with itself as the continuation, returning its result.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker;

public final class TrialReminderContinuation extends ContinuationImpl {
    public int label;
    public final TrialReminderWorker worker;
    public Object workerResult;

    public TrialReminderContinuation(TrialReminderWorker trialReminderWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = trialReminderWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.workerResult = obj;
        this.label |= Integer.MIN_VALUE;
        TrialReminderWorker trialReminderWorker = this.worker;
        return trialReminderWorker.doWork(this);
    }
}
