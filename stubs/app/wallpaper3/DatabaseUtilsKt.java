package app.wallpaper3;

// Another translation's name for kotlin.ResultKt.throwOnFailure as lowered coroutine bodies call it: a resumed
// value that is a failed Result throws its exception; and for createFailure (wrapFailure).
public final class DatabaseUtilsKt {
    private DatabaseUtilsKt() {}

    public static void throwIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** kotlin.ResultKt.createFailure: [error] as a failed Result's boxed value (a runCatching's failure). */
    public static Object wrapFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
