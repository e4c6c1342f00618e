/*
 * Persists onboarding experiment state and per-owner wallpaper collections as JSON strings in one
 * private preferences file. A single record lives under the "record" key. saveRecord writes every
 * field and loadRecord reads them back, so the key names in both must stay in step. Each owner's
 * collections go under "collections:" plus the owner, and a new save replaces the owner's previous
 * list.
 */
package app.wallpaper5

import android.app.Application
import core.ExperimentArm
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * The primary constructor accepts any SharedPreferences. The secondary one opens the named private
 * file from the application context.
 */
class CollectionStore(private val prefs: SharedPreferences) {

    constructor(context: Application) : this(
        context.getSharedPreferences(
            "one4wall_collections",
            Context.MODE_PRIVATE,
        ),
    )

    /**
     * Returns null only when no record is stored. It throws instead of returning null if the
     * stored record is malformed, lacks a key, names an arm no ExperimentArm key matches (first
     * throws NoSuchElementException), or fails qualifiesForFirstResult.
     */
    fun loadRecord(): OnboardingExperimentRecord? {
        val raw = prefs.getString("record", null) ?: return null
        val json = JSONObject(raw)
        // Nullable fields are read with isNull, which is true both for a missing key and for the
        // JSONObject.NULL that saveRecord writes, so a saved null exposedAt reads back as null.
        return OnboardingExperimentRecord(
            schema = json.getInt("schema"),
            arm = ExperimentArm.entries.first { it.key == json.getString("arm") },
            revision = json.getString("revision"),
            source = json.getString("source"),
            theme = json.getString("theme"),
            committedAt = json.getLong("committedAt"),
            exposedAt = if (json.isNull("exposedAt")) null else json.getLong("exposedAt"),
            step = json.getString("step"),
            page = json.getInt("page"),
            styles = buildSet(json.getJSONArray("styles").length()) {
                // Duplicates collapse because the result is a set, e.g. ["a","a","b"] yields two
                // styles.
                val styles = json.getJSONArray("styles")
                repeat(styles.length()) { add(styles.getString(it)) }
            },
            wallpaperId = if (json.isNull("wallpaperId")) null else json.getString("wallpaperId"),
            result = json.getBoolean("result"),
            selectionCompleted = json.getBoolean("selectionCompleted"),
            offerShown = json.getBoolean("offerShown"),
            completed = json.getBoolean("completed"),
            aborted = json.getBoolean("aborted"),
        ).also { require(it.qualifiesForFirstResult()) }
    }

    /**
     * An empty list stores "[]". apply() writes asynchronously and reports no failure to the
     * caller.
     */
    fun saveCollections(owner: String, collections: List<WallpaperCollection>) {
        val raw = JSONArray(
            collections.map { collection ->
                JSONObject()
                    .put("id", collection.id)
                    .put("name", collection.name)
                    .put("wallpapers", JSONArray(collection.wallpapers))
                    .put("updated", collection.updatedAt)
            },
        )
        prefs.edit().putString("collections:$owner", raw.toString()).apply()
    }

    /**
     * Uses commit(), which blocks until written and returns whether the write succeeded. Null
     * exposedAt and wallpaperId are stored as JSONObject.NULL so their keys stay present, and
     * styles are stored in the set's iteration order.
     */
    fun saveRecord(record: OnboardingExperimentRecord): Boolean =
        prefs.edit().putString(
            "record",
            JSONObject()
                .put("schema", record.schema)
                .put("arm", record.arm.key)
                .put("revision", record.revision)
                .put("source", record.source)
                .put("theme", record.theme)
                .put("committedAt", record.committedAt)
                .put("exposedAt", record.exposedAt ?: JSONObject.NULL)
                .put("step", record.step)
                .put("page", record.page)
                .put("styles", JSONArray(record.styles.toList()))
                .put("wallpaperId", record.wallpaperId ?: JSONObject.NULL)
                .put("result", record.result)
                .put("selectionCompleted", record.selectionCompleted)
                .put("offerShown", record.offerShown)
                .put("completed", record.completed)
                .put("aborted", record.aborted)
                .toString(),
        ).commit()
}
