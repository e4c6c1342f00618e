package app.wallpaper3;

// Another translation's name for kotlin.ResultKt.throwOnFailure as lowered coroutine bodies call it: a resumed
// value that is a failed Result throws its exception.
public final class DatabaseUtilsKt {
    private DatabaseUtilsKt() {}

    public static void throwIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
