/*
 * Keeps a JSON state in SharedPreferences for each owner and category, under "owner:category",
 * with three string lists (remote, add, remove) whose effective set is remote plus add minus
 * remove. applyChanges turns a newly chosen set into pending add and remove entries. buildPayload
 * gathers the effective sets of categories with pending entries. syncLibraries folds a checkpoint
 * into remote only while the category's pending lists still equal the checkpoint's, so later edits
 * stay pending.
 */
package app.wallpaper5

import android.content.Context
import android.content.SharedPreferences

import cyvinix.wallpaper.one4wall.One4WallApplication

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps per-owner library sets as a remote list plus pending local additions and removals.
 */
class LibrarySyncStore(context: One4WallApplication) {
    companion object {
        @JvmField
        val SYNC_CATEGORIES = listOf("favorites", "p_categories")
    }

    val prefs: SharedPreferences = context.getSharedPreferences("one4wall_libraries", Context.MODE_PRIVATE)

    // Folds a checkpoint into the remote set when the local changes have not moved since it was taken.
    // It runs on the sync's thread and applyChanges on the main one: each reads and writes the state whole.
    @Synchronized
    fun syncLibraries(owner: String, checkpoint: Map<String, String>) {
        // getValue throws NoSuchElementException when the checkpoint lacks a category, so
        // categories after the missing one are left unsynced.
        SYNC_CATEGORIES.forEach { category ->
            val snapshot = JSONObject(checkpoint.getValue(category))
            val state = loadState(owner, category)
            if (snapshot.optJSONArray("add").toStringSet() == state.optJSONArray("add").toStringSet() &&
                snapshot.optJSONArray("remove").toStringSet() == state.optJSONArray("remove").toStringSet()
            ) {
                val remote = snapshot.optJSONArray("remote").toStringSet()
                val add = snapshot.optJSONArray("add").toStringSet()
                val remove = snapshot.optJSONArray("remove").toStringSet()
                // The saved state holds only remote, and loadState fills add and remove as empty,
                // so the pending changes are cleared; remote is taken from the checkpoint, not
                // from the stored state.
                saveState(
                    owner,
                    category,
                    JSONObject().put("remote", JSONArray((remote + add - remove).toList())),
                )
            }
        }
    }

    @Synchronized
    fun applyChanges(owner: String, category: String, next: Set<String>) {
        val remote = effectiveItems(owner, category)
        val state = loadState(owner, category)
        // Example: effective {a, b} and next {b, c} give additions {c} and removals {a}, so an
        // item added after a pending removal cancels that removal, and the reverse.
        val additions = next - remote
        val removals = remote - next
        state.put(
            "add",
            JSONArray((state.optJSONArray("add").toStringSet() + additions - removals).toList()),
        )
        state.put(
            "remove",
            JSONArray((state.optJSONArray("remove").toStringSet() + removals - additions).toList()),
        )
        saveState(owner, category, state)
    }

    /**
     * Not synchronized; a category whose add and remove lists are both empty is left out, so a
     * payload with no keys means nothing is pending.
     */
    fun buildPayload(owner: String): JSONObject {
        val payload = JSONObject()
        SYNC_CATEGORIES.forEach { category ->
            val state = loadState(owner, category)
            val additions = state.optJSONArray("add").toStringSet()
            val removals = state.optJSONArray("remove").toStringSet()
            if (additions.isEmpty() && removals.isEmpty()) {
                return@forEach
            }
            payload.put(category, JSONArray(effectiveItems(owner, category).toList()))
        }
        return payload
    }

    fun loadState(owner: String, category: String): JSONObject {
        // A missing or unparsable entry becomes an empty object, and a missing list an empty one.
        return runCatching { JSONObject(prefs.getString("$owner:$category", "{}")!!) }
            .getOrDefault(JSONObject()).apply { for (list in listOf("remote", "add", "remove")) if (!has(list)) put(list, JSONArray()) }
    }

    fun effectiveItems(owner: String, field: String): Set<String> {
        val state = loadState(owner, field)
        val remote = state.optJSONArray("remote").toStringSet()
        val add = state.optJSONArray("add").toStringSet()
        val remove = state.optJSONArray("remove").toStringSet()
        return remote + add - remove
    }

    private fun saveState(owner: String, category: String, state: JSONObject) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().putString("$owner:$category", state.toString()).apply()
    }
}
