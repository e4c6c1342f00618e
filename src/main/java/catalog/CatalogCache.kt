package catalog

/**
 * The catalog's cached entries, as the widget configuration's toggles read them (StateSetterLambda
 * kind 25 reads [entries] before it flips its flag).
 */
object CatalogCache {
    @JvmField
    val entries: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
}
