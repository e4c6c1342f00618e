/*
 * Passes an int code and a causing exception to FlowCollector.
 */
package app.media.datasource;

public final class DataSourceException extends FlowCollector {

    public DataSourceException(int i2, Exception exc) {
        super(i2, exc);
    }
}
