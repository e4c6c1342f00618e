package app.media.datasource;

// Stand-in: media3's TransferListener under a translated name (androidx.media3 is not in the build):
// what a data source tells about its transfers.
public interface TransferListener {
}
