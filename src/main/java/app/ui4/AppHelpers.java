/*
 * Static bridges called from composable code, with no state of their own. Some forward a key and
 * setters to h1.q_2.L and h1.q_2.H, or to app.dispatch2.ComposeStateFactory. Others wrap androidx
 * Composer instances in new h1.h0_2 objects before delegating, join strings, or release a
 * resource. Each call works only on its arguments.
 */
package app.ui4;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class AppHelpers {
    public static String formatWithTemplate(h1.h0_2 composerImpl, int i, int i2, h1.h0_2 composerImpl2, boolean z) {
        // b0(i) runs on the first argument before me.r9_2.a reads the string through the second,
        // and p(z) runs after it. The value from me.r9_2.a is returned unchanged.
        composerImpl.b0(i);
        String resolved = me.r9_2.a(i2, composerImpl2);
        composerImpl.p(z);
        return resolved;
    }

    /** A boolean state's value (PromptSemantics reads its card's toggled overlay through it). */
    public static boolean isTrue(h1.y0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    public static String concatTwo(String a, String b) {
        // Java string concatenation turns a null argument into the text null, so concatTwo(null,
        // "x") gives "nullx".
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static void writeLayoutSlots(int i, h1.h0_2 composer, x2.e_2 nodeLayout, h1.h0_2 composer2, x2.d_2 nodeSlots) {
        // L receives the key i with nodeLayout first, then H receives nodeSlots. The h1 overload
        // of writeAnchoredSlots runs the identical pair.
        h1.q_2.L(composer, i, nodeLayout);
        h1.q_2.H(composer2, nodeSlots);
    }

    /** writeLayoutSlots as another translation's Java calls it, with its composer and node setter types. */
    public static void updateKeyHash(int i, app.dispatch2.Composer composer, Object nodeLayout, app.dispatch2.Composer composer2, Object nodeSlots) {
        // These casts throw ClassCastException unless each Composer is an h1.h0_2, nodeLayout is a
        // Function2 and nodeSlots is a Function1.
        h1.q_2.L((h1.h0_2) composer, i, (kotlin.jvm.functions.Function2) nodeLayout);
        h1.q_2.H((h1.h0_2) composer2, (kotlin.jvm.functions.Function1) nodeSlots);
    }

    public static void closeResource(AutoCloseable closeable) throws Exception {
        // Branches are tested in order and the first match wins. A null argument matches none of
        // them and ends in IllegalArgumentException.
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            // The shared common pool is left running, and an executor that is already terminated
            // needs no further work.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    // Wait until terminated; the first interrupt cancels running tasks and is restored afterwards.
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            // awaitTermination returns false when the day-long wait times out, so
                            // the loop keeps waiting until it reports true.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else {
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        }
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c) {
        // StringBuilder.append writes a null String as the text null, so null parts are not
        // skipped.
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void writeAnchoredSlots(int i, h1.h0_2 composer, x2.e_2 nodeLayout, h1.h0_2 composer2, x2.d_2 nodeSlots) {
        h1.q_2.L(composer, i, nodeLayout);
        h1.q_2.H(composer2, nodeSlots);
    }

    /** writeAnchoredSlots as the third naming's lowered code calls it (its composer and node setters). */
    public static void writeAnchoredSlots(int i, app.dispatch2.Composer composer, Object nodeLayout, app.dispatch2.Composer composer2, Object nodeSlots) {
        app.dispatch2.ComposeStateFactory.set(composer, i, nodeLayout);
        app.dispatch2.ComposeStateFactory.init(composer2, nodeSlots);
    }

    /** formatWithTemplate for lowered Kotlin code that holds the real composer. */
    public static String localizedString(androidx.compose.runtime.Composer composer, int i, int i2, androidx.compose.runtime.Composer composer2, boolean z) {
        // Each call wraps both Composers in fresh h1.h0_2 objects; nothing is cached between
        // calls.
        return formatWithTemplate(new h1.h0_2(composer), i, i2, new h1.h0_2(composer2), z);
    }

    /** writeAnchoredSlots for lowered Kotlin code that holds the real composer and the real setters. */
    public static void setKeyHashAndApply(int i, androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 setKeyHash, androidx.compose.runtime.Composer composer2, kotlin.jvm.functions.Function1 init) {
        h1.q_2.L(new h1.h0_2(composer), i, setKeyHash);
        h1.q_2.H(new h1.h0_2(composer2), init);
    }
}
