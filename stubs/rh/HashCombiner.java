package rh;

/** R8 outline rh.e_2 (translator's name): the hash-combining steps of Kotlin data classes' hashCode. */
public final class HashCombiner {
    private HashCombiner() {}

    public static int combineInt(int value, int hash, int multiplier) { return (hash + value) * multiplier; }
    public static int combineBoolean(int hash, int multiplier, boolean value) { return (hash + Boolean.hashCode(value)) * multiplier; }
    public static int hashBoolean(int hash, int multiplier, boolean value) { return (hash + Boolean.hashCode(value)) * multiplier; }
    public static int hashLong(int hash, int multiplier, long value) { return (hash + Long.hashCode(value)) * multiplier; }
    public static int combineString(int hash, int multiplier, String value) { return (hash + value.hashCode()) * multiplier; }
    public static int combineFloat(float value, int hash, int multiplier) { return (hash + Float.hashCode(value)) * multiplier; }

    /** The error of an encoder that has no encoding for the value (rh.e_2.k). */
    public static RuntimeException unexpectedValue(Object value) { return e_2.k(value); }

    /** Linear interpolation as the shrunk code calls it: (to - from) * fraction + start. */
    public static float lerp(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }

    /** Moves value toward center, keeping the given share of its distance: (value - from) * keep + to. */
    public static float lerpToward(float value, float from, float keep, float to) {
        return (value - from) * keep + to;
    }
}
