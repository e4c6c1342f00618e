package app.device

/** Which phones' own lock screens draw a depth wallpaper's subject over the clock (the depth note's device line). */
object DepthSupport {
    /**
     * The lowest SDK level at which each maker's lock screen has the depth effect, by the
     * manufacturer's lowercased name: Samsung's since One UI 6.1 on Android 14.
     */
    @JvmField
    val minSdkByManufacturer: Map<String, Int> = mapOf("samsung" to 34)
}
