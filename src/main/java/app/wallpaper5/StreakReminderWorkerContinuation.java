package app.wallpaper5;

import cyvinix.wallpaper.one4wall.data.StreakReminderWorker;

/**
 * Frame for StreakReminderWorker.doWork. Resuming stores the value, sets the label sign bit and
 * calls doWork on the same worker.
 */
public final class StreakReminderWorkerContinuation extends en.Continuation2 {
    public Object result;
    public int label;
    public final StreakReminderWorker worker;

    public StreakReminderWorkerContinuation(StreakReminderWorker streakReminderWorker, en.Continuation2 continuation2) {
        super(continuation2);
        this.worker = streakReminderWorker;
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
