package app.ui4;

public final class SequenceAction implements mn.a_2 {
    public final mn.c_2 callback;
    public final float value;
    public final mn.a_2 next;

    public SequenceAction(mn.c_2 callback, float value, mn.a_2 next) {
        this.callback = callback;
        this.value = value;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        // The callback gets the value first, then next runs. If the callback throws, next is
        // skipped.
        this.callback.invoke(Float.valueOf(this.value));
        this.next.invoke();
        return xm.b0_2.a;
    }
}
