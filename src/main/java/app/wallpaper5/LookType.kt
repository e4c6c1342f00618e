package app.wallpaper5

/** The look a personal wallpaper is shown in, stored under [key]. */
enum class LookType(val key: String) {
    Original("original");

    /** The look's chip (FlowRowContent.Looks): its test tag's id and its label. */
    val id: String get() = key
    val title: String get() = name

    companion object {
        @JvmField val all: List<LookType> = entries
    }

    /** The edit that shows a wallpaper in this look on a screen of [ratio] (its width over its height). */
    fun resolve(ratio: Float): WallpaperEdit = WallpaperEdit(ratio)

    /** The edit that shows a wallpaper in this look, zoomed by [zoom], at the screen's ratio. */
    fun edit(zoom: Float): WallpaperEdit {
        val screen = android.content.res.Resources.getSystem().displayMetrics
        return WallpaperEdit(screen.widthPixels / screen.heightPixels.toFloat(), zoom = zoom)
    }
}
