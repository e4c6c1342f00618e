package app.wallpaper5;

import app.wallpaper3.LazyKt;
import kotlin.Lazy;

/**
 * Static holder of one shared Lazy value built from ja.Initializer(23).
 */
public abstract class LazyHolder {
    public static final Lazy SHARED_CONFIG = LazyKt.lazy(new ja.Initializer(23));
}
