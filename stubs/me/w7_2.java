package me;

/** Stand-in for kotlin.ResultKt under its shrunk name: `a` is createFailure, `c` throwOnFailure, handing on to Kotlin's own. */
public final class w7_2 {
    private w7_2() {}

    /** `a` is createFailure: the failed result that holds [exception]. */
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
