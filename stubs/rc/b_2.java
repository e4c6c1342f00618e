package rc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Plain stand-in for AdMob's executors under their shrunk names: a and b run in the background. */
public final class b_2 {
    private b_2() {}

    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = a;
}
