package vh;

import android.util.Log;

/** Stand-in for Timber's DebugTree (minified): logs each message under the app's tag. */
public final class DebugTree extends yj.LogTree {
    public static final DebugTree INSTANCE = new DebugTree();

    @Override
    public void log(int priority, String message) {
        Log.println(priority, "One4Wall", message);
    }
}
