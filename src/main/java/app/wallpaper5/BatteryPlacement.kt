/*
 * Describes where and how a battery asset is drawn: x and y are kept within 0..1, size within
 * 0.06..0.45, and rotation within -45..45 degrees. Each asset also has a fixed scale. clamped
 * repairs a stored placement field by field and falls back to the defaults for unknown assets or
 * non-finite numbers.
 */
package app.wallpaper5

data class BatteryPlacement(
    val asset: String = "bear",
    val x: Float = 0.92f,
    val y: Float = 0.035f,
    val size: Float = 0.16f,
    val rotation: Float = 0f,
    val mirrored: Boolean = false,
) {
    /**
     * bear and bunny are matched before the map, which lacks them. Any unknown name, such as
     * "tiger", also gets 0.12.
     */
    val scale: Float get() = when (asset) {
        "bear" -> 0.12f
        "bunny" -> 0.105f
        else -> assetScales[asset] ?: 0.12f
    }

    /** A stored placement made safe to show: the same as [clamped]. */
    fun normalized(): BatteryPlacement = clamped()

    /**
     * Non-finite numbers are replaced by their defaults rather than clamped. For example, x = 1.3
     * becomes 1.0, x = NaN becomes 0.92, size = 0.5 becomes 0.45, and asset "tiger" becomes
     * "bear". mirrored is kept as it is.
     */
    fun clamped(): BatteryPlacement {
        val safeAsset = if (asset in assetNames) asset else "bear"
        return copy(
            asset = safeAsset,
            x = x.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 0.92f,
            y = y.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 0.035f,
            size = size.takeIf(Float::isFinite)?.coerceIn(0.06f, 0.45f) ?: 0.16f,
            rotation = rotation.takeIf(Float::isFinite)?.coerceIn(-45f, 45f) ?: 0f,
        )
    }

    /**
     * Example for copy: defaults = 3 keeps asset and x from s and takes y, size, rotation and
     * mirrored from the arguments. asset may be null only when bit 1 is set.
     */
    companion object {
        /** copy() as compiled callers make it (StateAccessor kind 11): bit i of [defaults] keeps the i-th field as it is. */
        @JvmStatic
        fun copy(s: BatteryPlacement, asset: String?, x: Float, y: Float, size: Float, rotation: Float, mirrored: Boolean, defaults: Int) = BatteryPlacement(
            if (defaults and 1 != 0) s.asset else asset!!, if (defaults and 2 != 0) s.x else x, if (defaults and 4 != 0) s.y else y,
            if (defaults and 8 != 0) s.size else size, if (defaults and 16 != 0) s.rotation else rotation, if (defaults and 32 != 0) s.mirrored else mirrored,
        )

        /**
         * clamped checks asset against this list, so any name not in it is stored as "bear".
         */
        private val assetNames = listOf("bear", "bunny", "cat", "panda", "fox", "koala", "frog", "otter", "penguin", "sloth", "puppy", "dragon")
        private val assetScales = mapOf(
            "cat" to 0.0646f,
            "panda" to 0.0654f,
            "fox" to 0.0542f,
            "koala" to 0.0598f,
            "frog" to 0.0893f,
            "otter" to 0.0750f,
            "penguin" to 0.0829f,
            "sloth" to 0.0758f,
            "puppy" to 0.0686f,
            "dragon" to 0.0901f,
        )
    }
}
