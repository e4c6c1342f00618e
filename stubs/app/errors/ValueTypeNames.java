package app.errors;

/** The shrunk outline that builds an illegal-state error from its message, under the translator's name. */
public final class ValueTypeNames {
    private ValueTypeNames() {}

    public static IllegalStateException illegalState(String message) { return new IllegalStateException(message); }
}
