package app.wallpaper5

/** The screens a wallpaper is set on. */
enum class WallpaperDestination {
    Home, Lock, Both;

    companion object {
        /** The entries for Java callers, in declaration order. */
        @JvmField
        val ENTRIES: List<WallpaperDestination> = entries
    }
}
