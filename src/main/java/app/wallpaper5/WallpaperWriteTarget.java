/*
 * Value object for one write target: an int flag plus home, cover and fold booleans, equal only
 * when all four fields match.
 */
package app.wallpaper5;

/**
 * Which surfaces one write lands on, with its flag.
 */
public final class WallpaperWriteTarget {
    public final boolean home;
    public final boolean cover;
    public final int flag;
    public final boolean fold;

    /**
     * Takes flag first, unlike the field order, so positional callers must pass the int before the
     * three booleans.
     */
    public WallpaperWriteTarget(int flag, boolean home, boolean cover, boolean fold) {
        this.home = home;
        this.cover = cover;
        this.flag = flag;
        this.fold = fold;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WallpaperWriteTarget)) return false;
        WallpaperWriteTarget t = (WallpaperWriteTarget) o;
        return home == t.home && cover == t.cover && flag == t.flag
                && fold == t.fold;
    }

    @Override
    public final int hashCode() {
        // Folds home, cover, flag and fold with multiplier 31, using the same fields that equals
        // compares.
        int result = Boolean.hashCode(home);
        result = 31 * result + Boolean.hashCode(cover);
        result = 31 * result + flag;
        return 31 * result + Boolean.hashCode(fold);
    }

    @Override
    public final String toString() {
        return "WallpaperWriteTarget(home=" + home + ", cover=" + cover + ", flag=" + flag + ", fold=" + fold + ")";
    }
}
