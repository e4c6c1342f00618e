/*
 * Keeps an insertion-ordered map that is loaded from a JSON array of index/offset entries keyed by
 * string, and that also hands out RunToken objects keyed by WorkIdentity. putEntry caps the stored
 * entries, and the token methods create, bulk-remove or remove entries.
 */
package access

import collections.CollectionUtils
import lang.KeyValuePair
import org.json.JSONArray
import app.wallpaper3.DatabaseUtilsKt
import text.StringUtils
import work.WorkIdentity
import worker.RunToken

internal class ProgressCache {

	private val entries: LinkedHashMap<Any, Any> = linkedMapOf()

	constructor()

	constructor(raw: String?) {
		// A null raw reads as an empty array, and a parse failure goes to wrapFailure; any result
		// that is not a JSONArray leaves the cache empty.
		val array = (try {
			JSONArray(raw ?: "[]")
		} catch (t: Throwable) {
			DatabaseUtilsKt.wrapFailure(t)
		}) as? JSONArray
		if (array != null) {
			for (i in 0 until array.length()) {
				try {
					val entry = array.getJSONObject(i)
					val key = entry.getString("key")
					putEntry(entry.getInt("index"), entry.getInt("offset"), key)
				} catch (t: Throwable) {
					DatabaseUtilsKt.wrapFailure(t)
				}
			}
		}
	}

	fun putEntry(index: Int, offset: Int, identity: String) {
		if (StringUtils.isBlank(identity) || index < 0 || offset < 0) return
		// Removing first moves a re-stored key to the end of the insertion order, so it counts as
		// newest when eviction runs.
		entries.remove(identity)
		entries += identity to KeyValuePair(index, offset)
		// Only the 12 most recently stored entries are kept.
		while (entries.size > 12) {
			entries.remove(CollectionUtils.first(entries.keys))
		}
	}

	fun getOrCreate(post: WorkIdentity): RunToken {
		return entries.getOrPut(post) { RunToken(post) } as RunToken
	}

	@Suppress("UNCHECKED_CAST")
	fun takeAllForWorkSpec(workSpecId: String): List<RunToken> {
		val matched = entries.filterKeys { (it as WorkIdentity).workSpecId == workSpecId }
		matched.keys.forEach(entries::remove)
		return CollectionUtils.toList(matched.values) as List<RunToken>
	}

	fun removeById(id: WorkIdentity): RunToken? {
		return entries.remove(id) as RunToken?
	}
}
