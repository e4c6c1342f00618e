package le;

/** Stand-in for material-icons' AutoFixHighKt under its shrunk name: `b` is the cached icon, built by its first user. */
public final class s_2 {
    private s_2() {}

    public static androidx.compose.ui.graphics.vector.ImageVector b;
}
