/*
 * Pairs a list of collection records with a list of their wallpapers; both lists default to empty.
 */
package cyvinix.wallpaper.one4wall.datasource.api.dto

import androidx.annotation.Keep
import json.JsonName

@Keep
data class DesktopWallpaperDto(
    @JsonName("collections") val collections: List<CollectionDto> = emptyList(),
    @JsonName("wallpapers") val list: List<CollectionWallpaperDto> = emptyList()
)
