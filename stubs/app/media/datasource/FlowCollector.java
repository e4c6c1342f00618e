// Stand-in: media3's DataSourceException base under the translated name FlowCollector (androidx.media3
// is not served): an IOException that carries an int reason code and its cause.
package app.media.datasource;

import java.io.IOException;

public class FlowCollector extends IOException {
    public final int reason;

    public FlowCollector(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
