/*
 * Groups four lists from one response: free and plus wallpapers in WallpaperDto form, and pro
 * wallpapers and collections in the collection forms, each defaulting to empty; the free list is
 * exposed as dailyWallpaper.
 */
package cyvinix.wallpaper.one4wall.datasource.api.dto

import androidx.annotation.Keep
import json.JsonName

@Keep
data class WallpaperDataDto(
    @JsonName("free_wallpapers") val dailyWallpaper: List<WallpaperDto> = emptyList(),
    @JsonName("plus_wallpapers") val plusWallpapers: List<WallpaperDto> = emptyList(),
    @JsonName("wallpapers") val proWallpapers: List<CollectionWallpaperDto> = emptyList(),
    @JsonName("collections") val proCollections: List<CollectionDto> = emptyList(),
)
