/*
 * Holds one wallpaper entry tied to a collection and maps it to a WallpaperEntity, putting the
 * collection name into the entity's category.
 */
package cyvinix.wallpaper.one4wall.datasource.api.dto

import androidx.annotation.Keep
import json.JsonName
import model.CollectionType
import model.WallpaperEntity
import model.WallpaperKind

@Keep
data class CollectionWallpaperDto(
    @JsonName("a") val author: String,
    @JsonName("d") val dimension: String,
    @JsonName("c") val collection: String,
    @JsonName("n") val name: String,
    @JsonName("t") val thumbnail: String,
    @JsonName("u") val url: String
) {
    fun toEntity(type: CollectionType) = WallpaperEntity(
        name = name,
        author = author,
        dimension = dimension,
        category = collection,
        thumbnail = thumbnail,
        url = url,
        kind = if (type == CollectionType.Pro) WallpaperKind.Pro else WallpaperKind.Desktop
    )
}
