package app.media.datasource;

import java.io.IOException;

// Stand-in: one of the IOExceptions that media3's data sources throw from read and close, under a
// translated name (which of the served media3's classes it is, is not identified).
public class BrushBase extends IOException {
    public BrushBase(String message) {
        super(message);
    }
}
