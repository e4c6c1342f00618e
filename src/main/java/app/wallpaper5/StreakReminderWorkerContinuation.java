/*
 * Suspension frame for StreakReminderWorker.doWork that keeps the worker it belongs to. On resume
 * it saves the result, sets the sign bit of label and calls doWork on that worker again with this
 * frame.
 */
package app.wallpaper5;

import cyvinix.wallpaper.one4wall.data.StreakReminderWorker;

public final class StreakReminderWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StreakReminderWorker worker;

    public StreakReminderWorkerContinuation(StreakReminderWorker streakReminderWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = streakReminderWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
