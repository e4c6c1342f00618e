package xm;

/** kotlin.Result's exceptionOrNull on a boxed result value (R8 outline, translator's name). */
public final class ResultChecks {
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
