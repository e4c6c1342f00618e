/*
 * An IOException subtype that carries only a caller-supplied message and no cause.
 */
package app.wallpaper5;

import java.io.IOException;

public final class SubscriptionIOException extends IOException {
    public SubscriptionIOException(String message) {
        super(message);
    }
}
