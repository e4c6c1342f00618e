/*
 * Comparator with four variants. Variants 0 to 2 compare CreationProject values by getUpdatedAt,
 * and any other variant compares File values by lastModified. Every variant passes the second
 * argument first, so the result is the reverse of comparing obj with obj2.
 */
package app.ui4;

import app.wallpaper3.Comparisons;
import app.wallpaper5.CreationProject;
import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return Comparisons.compare(((CreationProject) obj2).getUpdatedAt(), ((CreationProject) obj).getUpdatedAt());
            case 1:
                return Comparisons.compare(((CreationProject) obj2).getUpdatedAt(), ((CreationProject) obj).getUpdatedAt());
            case 2:
                return Comparisons.compare(((CreationProject) obj2).getUpdatedAt(), ((CreationProject) obj).getUpdatedAt());
            // Using a variant on the wrong element type fails with ClassCastException at the cast.
            default:
                return Comparisons.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
        }
    }
}
