/*
 * Immutable value holding a catalog collection's name and label, compared by value.
 */
package app.wallpaper5

data class CatalogCollection(val name: String, val label: String)
