/*
 * Holds one standalone wallpaper record and maps it to a WallpaperEntity, choosing a Free or Plus
 * kind from the type the caller passes.
 */
package cyvinix.wallpaper.one4wall.datasource.api.dto

import androidx.annotation.Keep
import json.JsonName
import model.WallpaperEntity
import model.WallpaperKind
import model.WallpaperType

@Keep
data class WallpaperDto(
    @JsonName("a") val author: String,
    @JsonName("d") val dimension: String,
    @JsonName("g") val category: String,
    @JsonName("n") val name: String,
    @JsonName("t") val thumbnail: String,
    @JsonName("u") val url: String,
) {
    fun toEntity(type: WallpaperType) = WallpaperEntity(
        name = name,
        author = author,
        category = category,
        thumbnail = thumbnail,
        url = url,
        dimension = dimension,
        kind = if (type == WallpaperType.Free) WallpaperKind.Free else WallpaperKind.Plus
    )
}
