/*
 * Holds one collection record from the API and turns it into a CollectionEntity for the model
 * layer.
 */
package cyvinix.wallpaper.one4wall.datasource.api.dto

import androidx.annotation.Keep
import json.JsonName
import model.CollectionEntity
import model.CollectionType

@Keep
data class CollectionDto(
    @JsonName("desc") val description: String,
    @JsonName("e_id") val productId: String,
    @JsonName("n") val name: String,
    @JsonName("pro") val isPro: Boolean
) {
    /**
     * The record carries no type, so the caller supplies it; every other field is copied
     * unchanged.
     */
    fun toEntity(type: CollectionType) = CollectionEntity(
        name = name,
        description = description,
        isPro = isPro,
        productId = productId,
        type = type
    )
}
