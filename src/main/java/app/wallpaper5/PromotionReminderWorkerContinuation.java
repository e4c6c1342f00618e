/*
 * Suspension frame for PromotionReminderWorker.doWork that keeps the worker it belongs to.
 * Resuming saves the delivered result, sets the sign bit of label and calls doWork on the same
 * worker again with this frame.
 */
package app.wallpaper5;

import cyvinix.wallpaper.one4wall.data.PromotionReminderWorker;

public final class PromotionReminderWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PromotionReminderWorker worker;

    public PromotionReminderWorkerContinuation(PromotionReminderWorker promotionReminderWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = promotionReminderWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
