package app.errors;

/** firebase-encoders' outline under the translator's name: the error of an encoder with no encoding for the value (rh.e_2.k). */
public final class HashCombiner {
    private HashCombiner() {}

    public static RuntimeException toError(Object value) { return rh.e_2.k(value); }
}
