package app.media.datasource;

import java.io.IOException;

// Stand-in: one of the IOExceptions that media3's data sources throw from read and close, under a
// translated name (androidx.media3 is not in the build; the real class is not identified).
public class TimeoutException extends IOException {
    public TimeoutException(String message) {
        super(message);
    }
}
