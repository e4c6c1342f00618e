package m3;

/** R8 outline (translator's name): ends a data class's toString with a boolean field and the tail. */
public final class ToStringHelper {
    private ToStringHelper() {}

    public static String finish(StringBuilder sb, boolean value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
