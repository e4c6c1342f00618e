package app.wallpaper5

// Mutable accumulator for a titled pair of wallpapers, filled in step by step.
class Partial {
    lateinit var title: String
    var him: Wallpaper? = null
    var her: Wallpaper? = null

    /**
     * title is lateinit, so equals, hashCode and toString throw until it is set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Partial) return false
        return title == other.title && him == other.him && her == other.her
    }

    /**
     * The hash depends on mutable fields, so changing an instance stored in a hash set or map
     * breaks lookup.
     */
    override fun hashCode(): Int =
        (title.hashCode() * 31 + (him?.hashCode() ?: 0)) * 31 + (her?.hashCode() ?: 0)

    override fun toString(): String = "Partial(title=$title, him=$him, her=$her)"
}
