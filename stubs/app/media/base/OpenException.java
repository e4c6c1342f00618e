package app.media.base;

import java.io.IOException;

// Stand-in: the IOException that media3's data sources throw from open, under a translated name
// (which of the served media3's classes it is, is not identified).
public class OpenException extends IOException {
    public OpenException(String message) {
        super(message);
    }
}
