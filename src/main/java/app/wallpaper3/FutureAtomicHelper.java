/*
 * Declares the atomic operations a future needs: compare-and-set on its value, listeners and
 * waiters, plus writes of a waiter's thread and next link. Callers reach one implementation
 * through the static atomicHelper field.
 */
package app.wallpaper3;

import com.google.android.gms.internal.play_billing.e4_2;
import com.google.android.gms.internal.play_billing.f4_2;
import com.google.android.gms.internal.play_billing.k2_2;

public abstract class FutureAtomicHelper {
    /**
     * Shared by all callers, and null by Java default until something assigns it.
     */
    public static FutureAtomicHelper atomicHelper;

    public abstract void putThread(e4_2 waiter, Thread thread);

    public abstract boolean casListeners(f4_2 future, k2_2 expect, k2_2 update);

    public abstract boolean casValue(f4_2 future, Object expect, Object update);

    public abstract boolean casWaiters(f4_2 future, e4_2 expect, e4_2 update);

    public abstract void setNext(e4_2 waiter, e4_2 next);
}
