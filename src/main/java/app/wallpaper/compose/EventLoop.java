/*
 * Tracks a use count split into two halves and a ym.k queue of n0_2 tasks, created on first
 * enqueue and run one per processNextEvent call. A lower-half increment sets shuttingDown, and
 * only then can a decrement that leaves the count at or below zero call shutdown.
 */
package app.wallpaper.compose;

public abstract class EventLoop extends y_2 {
    public static final int DEFAULT_VALUE;
    public long useCount;
    public boolean shuttingDown;
    public ym.k queue;

    @Override
    public final y_2 Y(int i, String str) {
        co.b_2.a(i);
        return this;
    }

    // When upperHalf is set the count moves in the upper 32 bits, otherwise in the lower bits.
    public final void incrementUseCount(boolean upperHalf) {
        // Example: an upper-half increment adds 4294967296, which is 1 shifted left 32 bits, so
        // one upper use leaves the lower 32 bits unchanged.
        long delta = upperHalf ? 4294967296L : 1L;
        this.useCount += delta;
        if (!upperHalf) {
            this.shuttingDown = true;
        }
    }

    /**
     * Returns false both when no queue exists yet and when it is empty; true means exactly one
     * task ran.
     */
    public final boolean processNextEvent() {
        n0_2 next;
        ym.k pending = this.queue;
        if (pending == null) {
            return false;
        }
        if (pending.isEmpty()) {
            next = null;
        } else {
            next = (n0_2) pending.removeFirst();
        }
        n0_2 task = next;
        if (task != null) {
            task.run();
            return true;
        }
        return false;
    }

    public abstract Thread getThread();

    public abstract void shutdown();

    public final void decrementUseCount(boolean upperHalf) {
        long delta = upperHalf ? 4294967296L : 1L;
        long remaining = this.useCount - delta;
        this.useCount = remaining;
        // Since shuttingDown is never reset, every later decrement that keeps the count at or
        // below zero calls shutdown again.
        if (remaining <= 0) {
            if (this.shuttingDown) {
                shutdown();
            }
        }
    }

    public final void enqueue(n0_2 task) {
        ym.k pending = this.queue;
        if (pending == null) {
            pending = new ym.k();
            this.queue = pending;
        }
        pending.addLast(task);
    }

    public abstract long getNextTime();

    public void scheduleResumeAfterDelay(long time, w0_2 task) {
        f0_2.J.k0(time, task);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
