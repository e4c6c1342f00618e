package app.checks;

/** Guava's Preconditions under the translator's name (Guava is not in the build): checkArgument with a %s message. */
public final class Checks {
    private Checks() {}

    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
    }
}
