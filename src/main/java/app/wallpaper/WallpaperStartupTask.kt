package app.wallpaper

/**
 * The depth apply dialog's start effect: the first commit's [app.wallpaper5.AppLaunchTask], whose
 * index 1 logs that the destination dialog was shown.
 */
typealias WallpaperStartupTask = app.wallpaper5.AppLaunchTask
