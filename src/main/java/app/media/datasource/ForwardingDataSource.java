/*
 * Wraps another GridHeader and forwards every call to it, adding a running count of bytes read and
 * a snapshot of the URI and response headers taken when open finishes. Only open sets the snapshot
 * fields; getUri and getResponseHeaders ignore them and query upstream directly.
 */
package app.media.datasource;

import android.net.Uri;

import app.media.base.OpenException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ForwardingDataSource implements GridHeader {

    /**
     * Sum of every count read has returned other than -1; nothing here resets it, so it spans all
     * opens on this instance.
     */
    public long bytesRead;

    public final GridHeader upstream;
    public Uri uri;
    public Map responseHeaders;

    public ForwardingDataSource(GridHeader upstream) {
        super();

        // Throws NullPointerException at construction when upstream is null.
        upstream.getClass();

        this.upstream = upstream;
        this.uri = Uri.EMPTY;

        this.responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public final void addTransferListener(TransferListener addListener) {
        addListener.getClass();

        this.upstream.addTransferListener(addListener);
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) throws OpenException, FlowCollector, UnsupportedEncodingException {
        long l;
        GridHeader gridHeader;

        gridHeader = this.upstream;

        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.EMPTY_MAP;

        try {
            l = gridHeader.open(dataSpec);

            return l;

        } finally {
            // Runs whether open returns or throws, so the snapshot reflects upstream after every
            // attempt; a null upstream URI leaves dataSpec.uri in place.
            Uri uri = gridHeader.getUri();

            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = gridHeader.getResponseHeaders();
        }
    }

    @Override
    public final void close() throws FragmentReuseException, ReadException, BrushBase, ClosedException, TimeoutException {

        this.upstream.close();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws FragmentReuseException, ReadException, BrushBase, ClosedException, TimeoutException, DataSourceException {

        int readCount = this.upstream.read(bArr, i, i2);

        // -1 marks end of input and is not counted; reads of 512 then -1 raise bytesRead by 512.
        if (readCount != -1) {
            this.bytesRead = this.bytesRead + readCount;
        }
        return readCount;
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
}
