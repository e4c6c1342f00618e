package common;

/** firebase-encoders' outline under the translator's name: the error of an encoder with no encoding for the value (rh.e_2.k). */
public final class HashCombiner {
    private HashCombiner() {}

    public static RuntimeException unsupported(Object value) { return rh.e_2.k(value); }
}
