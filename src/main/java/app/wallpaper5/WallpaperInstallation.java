/*
 * Wraps a list of WallpaperWrite entries. allWritten scans the list in order, stops at the first
 * write whose getConfirmed is false, and returns true for an empty list. equals, hashCode and
 * toString all derive from the list alone.
 */
package app.wallpaper5;

import java.util.ArrayList;

/**
 * Tracks a batch of write operations; it is complete once every write is confirmed.
 */
public final class WallpaperInstallation {
    public final ArrayList<WallpaperWrite> writes;

    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public WallpaperInstallation(ArrayList<WallpaperWrite> writes) {
        this.writes = writes;
    }

    public final boolean allWritten() {
        for (int i = 0, n = writes.size(); i < n; i++) {
            if (!writes.get(i).getConfirmed()) return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        return (o instanceof WallpaperInstallation) && writes.equals(((WallpaperInstallation) o).writes);
    }

    @Override
    public final int hashCode() {
        return writes.hashCode();
    }

    @Override
    public final String toString() {
        return "WallpaperInstallation(writes=" + writes + ")";
    }
}
