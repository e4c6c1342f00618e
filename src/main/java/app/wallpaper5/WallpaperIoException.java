/*
 * IOException subtype that carries only a message.
 */
package app.wallpaper5;

import java.io.IOException;

public final class WallpaperIoException extends IOException {
    public WallpaperIoException(String message) {
        super(message);
    }
}
