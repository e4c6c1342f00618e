/*
 * Serves as a map key that pairs a model with an ImageLoader. An ImageRequest model is compared
 * and hashed field by field through the sameAs and keyCode extensions instead of its own equals
 * and hashCode, while any other model uses its own. keyCode hashes the same list of request fields
 * that sameAs compares, so equal keys go with equal hashes. equalityDelegate is not part of
 * equality or hashing.
 */
package ui.painter

import e8.ValueTypeNames
import ja.ImageLoader
import rh.HashCombiner
import ua.ImageRequest
import java.util.Arrays

class CacheKey(
    @JvmField val model: Any?,
    @JvmField val equalityDelegate: EqualityDelegate,
    @JvmField val extras: ImageLoader
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        // Two keys match only when their models match by sameAs and their extras are equal.
        return model.sameAs(other.model) && extras == other.extras
    }

    override fun hashCode(): Int {
        // For a null model keyCode gives 0, so the hash reduces to extras.hashCode().
        var result = model.keyCode()
        result = 31 * result + extras.hashCode()

        return result
    }

    // Image requests are compared field by field; any other model uses its own equals.
    private fun Any?.sameAs(other: Any?): Boolean {
        if (this === other) return true
        // A mixed pair, one ImageRequest and one not, falls back to the model's own ==.
        if (this !is ImageRequest || other !is ImageRequest) return this == other

        // Fields compared with === match only when both requests hold the same instance; the rest
        // use equals.
        return context == other.context &&
            data == other.data &&
            memoryCacheKey == other.memoryCacheKey &&
            bitmapConfig === other.bitmapConfig &&
            transformations == other.transformations &&
            headers == other.headers &&
            allowConversionToBitmap == other.allowConversionToBitmap &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            premultipliedAlpha == other.premultipliedAlpha &&
            memoryCachePolicy === other.memoryCachePolicy &&
            diskCachePolicy === other.diskCachePolicy &&
            networkCachePolicy === other.networkCachePolicy &&
            sizeResolver == other.sizeResolver &&
            scale === other.scale &&
            precision === other.precision &&
            parameters == other.parameters
    }

    private fun Any?.keyCode(): Int {
        // Anything that is not an ImageRequest hashes by its own hashCode, and null hashes to 0.
        if (this !is ImageRequest) return this?.hashCode() ?: 0

        var result = context.hashCode()
        result = 31 * result + data.hashCode()
        result = 961 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 961 * result + bitmapConfig.hashCode()
        // Transformations go through ValueTypeNames.mixHash, and headers are hashed as their
        // namesAndValues array, since they are compared by content.
        result = ValueTypeNames.mixHash(961 * result, 31, transformations) +
            Arrays.hashCode(headers.namesAndValues)
        result = HashCombiner.mixBoolean(31 * result, 31, allowConversionToBitmap)
        result = HashCombiner.mixBoolean(result, 31, allowHardware)
        result = HashCombiner.mixBoolean(result, 31, allowRgb565)
        result = HashCombiner.mixBoolean(result, 31, premultipliedAlpha)
        result += memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + parameters.entries.hashCode()

        return result
    }

}
