package app.hashing;

// Kotlin's outlined data-class helpers under a translated name (the menu positioners' hashCode and
// toString): one step of a 31-based hash over a float, and a closing number and character.
public final class HashCombiner {
    private HashCombiner() {}

    /** (hash + value's hash) * factor. */
    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Appends value and closing, and returns the whole text. */
    public static String appendClosing(StringBuilder sb, int value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
