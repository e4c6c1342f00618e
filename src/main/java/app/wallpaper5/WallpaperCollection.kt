package app.wallpaper5

/** A user's collection of wallpapers: its [wallpapers] ids, as CollectionStore keeps it per owner. */
data class WallpaperCollection(@JvmField val id: String, @JvmField val name: String, @JvmField val wallpapers: List<String>, @JvmField val updatedAt: Long)
