package video.wallpaper;

import android.service.wallpaper.WallpaperService;

/** WallpaperService.Engine is an inner class: Kotlin cannot name its outer instance, so this base binds the engine to its service. */
public abstract class ServiceEngine extends WallpaperService.Engine {
    protected ServiceEngine(WallpaperService service) {
        service.super();
    }
}
