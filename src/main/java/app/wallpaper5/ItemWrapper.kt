package app.wallpaper5

/** A list item under a wrapper: ProjectionFunction kinds 2 and 3 read its kind's name and its key. */
class ItemWrapper(@JvmField val item: Item) {
    class Item(@JvmField val kind: Enum<*>, @JvmField val key: Any?)
}
