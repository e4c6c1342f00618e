/*
 * Maps an aspect ratio to an output size in pixels for each AI model. Six model ids have five
 * fixed sizes each, listed in the same order as aspectRatios, so the ratio's index picks the size.
 */
package app.wallpaper5

/**
 * The order here must match the order of every size list in resolveSize.
 */
val aspectRatios: List<String> = listOf("9:16", "3:4", "1:1", "4:3", "16:9")

// Output size for the given aspect ratio; an unknown ratio falls back to the first entry.
fun AIModel.resolveSize(aspectRatio: String): Pair<Int?, Int?> {
    val list: List<Pair<Int?, Int?>>
    // Any other model gets its own width and height whatever the ratio, and either may be null.
    when (this.id) {
        "flux_schnell" -> {
            list = listOf(
                Pair(1072, 1920),
                Pair(1248, 1664),
                Pair(1440, 1440),
                Pair(1664, 1248),
                Pair(1920, 1072)
            )
        }

        "seedream" -> {
            list = listOf(
                Pair(2160, 3856),
                Pair(2496, 3344),
                Pair(2896, 2896),
                Pair(3344, 2496),
                Pair(3856, 2160)
            )
        }

        "grok_imagine" -> {
            list = listOf(
                Pair(1536, 2720),
                Pair(1760, 2352),
                Pair(2048, 2048),
                Pair(2352, 1760),
                Pair(2720, 1536)
            )
        }

        "seedream_5_lite" -> {
            list = listOf(
                Pair(1536, 2720),
                Pair(1760, 2352),
                Pair(2048, 2048),
                Pair(2352, 1760),
                Pair(2720, 1536)
            )
        }

        "gpt_image_2_5" -> {
            list = listOf(
                Pair(1440, 2560),
                Pair(1648, 2208),
                Pair(1920, 1920),
                Pair(2208, 1648),
                Pair(2560, 1440)
            )
        }

        "nano_banana_2" -> {
            list = listOf(
                Pair(1536, 2720),
                Pair(1760, 2352),
                Pair(2048, 2048),
                Pair(2352, 1760),
                Pair(2720, 1536)
            )
        }

        else -> return Pair(this.width, this.height)
    }
    // For example, flux_schnell with "4:3" gives index 3, which is 1664×1248.
    val indexOf = aspectRatios.indexOf(aspectRatio)
    return list[if (indexOf < 0) 0 else indexOf]
}
