package yj;

/** Stand-in for Timber's Tree (minified). */
public abstract class LogTree {
    public abstract void log(int priority, String message);
}
