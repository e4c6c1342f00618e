// media3's DataSourceException under the translated name FlowCollector: an IOException that
// carries an int reason code and its cause.
package app.media.datasource;

public class FlowCollector extends androidx.media3.datasource.DataSourceException {
    public FlowCollector(int reason, Exception cause) {
        super(cause, reason);
    }
}
