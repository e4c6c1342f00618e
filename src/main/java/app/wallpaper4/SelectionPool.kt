/*
 * Holds the result of selectPool: the URLs already shown and the URLs still eligible for the next
 * pick.
 */
package app.wallpaper4

data class SelectionPool(val shownUrls: MutableSet<String>, val candidates: List<String>)
