/*
 * Plain helpers for picking auto-wallpaper URLs: they clean URL lists, carry the shown set over to
 * a new list, and build the pool of URLs not yet shown.
 */
package app.wallpaper4

import java.time.Instant
import java.time.ZoneId

object SelectionUtils {
	/**
	 * Turns the older comma-separated index string into URLs. For example, "0,x,5" with three urls
	 * yields only urls[0], because non-numbers and out-of-range indices are dropped.
	 */
	fun parseShownIndices(rawShownIndices: String, urls: List<String>): LinkedHashSet<String> =
		rawShownIndices.split(',').mapNotNull(String::toIntOrNull)
			.filter { it in urls.indices }
			.mapTo(linkedSetOf()) { urls[it] }

	fun isNightTime(currentTimeMillis: Long): Boolean {
		val hour = Instant.ofEpochMilli(currentTimeMillis).atZone(ZoneId.systemDefault()).hour
		// Night runs from 20:00 to 06:59 in the device time zone.
		return hour >= 20 || hour < 7
	}

	fun List<String>.cleanUrls() = this
		.map { it.trim() }
		.filter { it.isNotEmpty() }
		.distinct()

	fun List<String>.mergeShown(
		rawShownUrls: Set<String>?,
		currentUrls: List<String>,
		rawShownIndices: String,
	): LinkedHashSet<String> {
		val persisted = rawShownUrls ?: parseShownIndices(rawShownIndices, currentUrls)
		return (persisted intersect toSet()) as LinkedHashSet<String>
	}

	fun List<String>.selectPool(shownFromStore: Set<String>, recentUrl: String?): SelectionPool {
		val urls = cleanUrls()
		val shown = (shownFromStore intersect urls.toSet()).toMutableSet()
		var candidates = urls.filterNot(shown::contains)
		// When every URL has been shown the cycle restarts and the shown set is cleared. With two
		// or more URLs the most recent one is left out so it does not repeat at once; e.g. [a,b]
		// with recent a gives [b].
		if (candidates.isEmpty()) {
			shown.clear()
			candidates = if (urls.size > 1) {
				urls.filter { it != recentUrl }
			} else {
				urls
			}.ifEmpty { urls }
		}
		return SelectionPool(shown, candidates)
	}
}
