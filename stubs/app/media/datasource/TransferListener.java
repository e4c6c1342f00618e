package app.media.datasource;

// Stand-in: media3's TransferListener under a translated name (the served media3-datasource's own type cannot stand under it):
// what a data source tells about its transfers.
public interface TransferListener {
}
