package app.media.datasource;

import android.net.Uri;

import app.media.base.OpenException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

// Stand-in: media3's DataSource under a translated name (the served media3-datasource's own class cannot stand under it): a
// source of bytes that opens a DataSpec, reads, reports its URI and response headers, and closes.
public interface GridHeader {
    void addTransferListener(TransferListener listener);

    long open(DataSpec dataSpec) throws OpenException, FlowCollector, UnsupportedEncodingException;

    int read(byte[] buffer, int offset, int length) throws FragmentReuseException, ReadException, BrushBase, ClosedException, TimeoutException, DataSourceException;

    Uri getUri();

    Map getResponseHeaders();

    void close() throws FragmentReuseException, ReadException, BrushBase, ClosedException, TimeoutException;
}
