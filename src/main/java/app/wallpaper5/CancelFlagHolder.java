package app.wallpaper5;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one shared AtomicBoolean; the reference is fixed but the flag stays settable.
 */
public final class CancelFlagHolder {
    public final AtomicBoolean flag;

    public CancelFlagHolder(AtomicBoolean flag) {
        this.flag = flag;
    }
}
