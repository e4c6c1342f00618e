/*
 * Runs two callbacks in a fixed order: callback gets the stored float boxed as a Float, then next
 * runs. If callback throws, next is skipped and the exception propagates.
 */
package app.ui4;

public final class SequenceAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final float value;
    public final kotlin.jvm.functions.Function0 next;

    public SequenceAction(kotlin.jvm.functions.Function1 callback, float value, kotlin.jvm.functions.Function0 next) {
        this.callback = callback;
        this.value = value;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Float.valueOf(this.value));
        this.next.invoke();
        return xm.b0_2.a;
    }
}
