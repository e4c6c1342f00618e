package app.media.datasource;

import android.net.Uri;

// Stand-in: media3's DataSpec under a translated name (androidx.media3 is not in the build): what a
// data source is asked to open, its URI.
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
