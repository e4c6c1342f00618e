/*
 * Carries resume state for the worker's suspending doWork call and, on resume, stores the result
 * and re-enters doWork with itself.
 */
package widget;

import cyvinix.wallpaper.one4wall.widgets.DailyWidgetWorker;

// Kotlin compiler-generated continuation wrapper used for the suspending doWork call.
public final class DailyWidgetWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DailyWidgetWorker worker;
    public int label;
    public Object result;

    public DailyWidgetWorkContinuation(DailyWidgetWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, so its lower bits are kept unchanged.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
