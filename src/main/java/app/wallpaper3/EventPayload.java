/*
 * Unpacks a Registry's primary, secondary and extra slots into typed fields; a slot of another
 * type throws ClassCastException.
 */
package app.wallpaper3;

import holders.Registry;

public final class EventPayload {

    public final ClientEventWrapper payload;
    public final LogSource logSource;
    public final FrameMetadata clientInfo;

    public EventPayload(Registry registry) {
        this.payload = (ClientEventWrapper) registry.primary;
        this.logSource = (LogSource) registry.secondary;
        this.clientInfo = (FrameMetadata) registry.extra;
    }
}
