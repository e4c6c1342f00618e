package app.media.datasource;

import android.net.Uri;

// Stand-in: media3's DataSpec under a translated name (the served media3-datasource's own class cannot stand under it): what a
// data source is asked to open, its URI.
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
