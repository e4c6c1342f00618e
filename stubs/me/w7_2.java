package me;

/** Stand-in for kotlin.ResultKt under its shrunk name: `c` is throwOnFailure, handing on to Kotlin's own. */
public final class w7_2 {
    private w7_2() {}

    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
