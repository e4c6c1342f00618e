package studio.evtabex

/**
 * The studio's apps that the perks dialog offers (the host app is left out where it is shown).
 * Each opens its pro screen by its scheme from [StudioApp.minVersion] on, else its store page.
 */
object StudioAppList {
    val list: List<StudioApp> = listOf(
        StudioApp("one4wall", "One4Wall", "cyvinix.wallpaper.one4wall", "one4wall", 1),
        StudioApp("one4home", "One4Home", "com.cyvinix.one4home", "one4home", 1),
        StudioApp("one4widgets", "One4Widgets", "com.cyvinix.one4widgets", "one4widgets", 1),
        StudioApp("one4icons", "One4Icons", "com.cyvinix.one4icons", "one4icons", 1),
        StudioApp("one4watch", "One4Watch", "com.cyvinix.one4watch", "one4watch", 1),
    )
}
