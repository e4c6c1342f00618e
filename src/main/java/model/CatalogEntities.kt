package model

/** The older generation's kinds of wallpaper, as its catalog DTOs sort them. */
enum class WallpaperKind { Free, Plus, Pro, Desktop }

/** The free and plus lists of the older generation's catalog. */
enum class WallpaperType { Free, Plus }

/** The pro and desktop collections of the older generation's catalog. */
enum class CollectionType { Pro, Desktop }

/** One wallpaper of the older generation's catalog, as its DTOs hand it on. */
data class WallpaperEntity(
    val name: String,
    val author: String,
    val dimension: String,
    val category: String,
    val thumbnail: String,
    val url: String,
    val kind: WallpaperKind,
)

/** One collection of the older generation's catalog, as its DTO hands it on. */
data class CollectionEntity(
    val name: String,
    val description: String,
    val isPro: Boolean,
    val productId: String,
    val type: CollectionType,
)
