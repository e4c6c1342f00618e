package yj;

/** Stand-in for Timber (minified): the one log registry. */
public final class Logging {
    public static final LogRegistry registry = new LogRegistry();
}
