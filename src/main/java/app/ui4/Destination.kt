package app.ui4

/**
 * Where the main screen is. The five tabs are [Tab]'s entries, reached as Destination.Browse ...
 * Destination.Settings; other places, such as the paywall (app.wallpaper5.Pro), implement it too.
 */
interface Destination {
    val name: String get() = javaClass.simpleName

    /** The name a screen reader and the tab caption give it. */
    val label: String get() = name

    /** Position in the tab bar; -1 for a place that is no tab. */
    val ordinal: Int get() = -1

    enum class Tab : Destination { Browse, Daily, Create, Generate, Settings }

    companion object {
        @JvmField val Browse: Destination = Tab.Browse
        @JvmField val Daily: Destination = Tab.Daily
        @JvmField val Create: Destination = Tab.Create
        @JvmField val Generate: Destination = Tab.Generate
        @JvmField val Settings: Destination = Tab.Settings

        /** The tabs, in the order the tab bar shows them. */
        @JvmField val entries: List<Destination> = Tab.entries
    }
}
