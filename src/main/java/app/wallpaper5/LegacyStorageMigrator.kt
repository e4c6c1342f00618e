/*
 * Loads the user state from a JSON snapshot kept in the no-backup directory, creating that
 * snapshot on first run from the catalystLocalStorage table of the RKStorage database. Only keys
 * in MigratedKeys or keys accepted by SpecialOfferKeys are read. A snapshot written before
 * extrasVersion 3 is topped up with its missing special-offer keys and then rewritten. If any step
 * throws, the legacy database is read directly without writing anything, and the result asks for a
 * retry; when there is neither a snapshot nor a database, there is nothing to import.
 */
package app.wallpaper5

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.AtomicFile
import app.wallpaper3.SpecialOfferKeys
import app.wallpaper3.UserStateParser
import java.io.File
import org.json.JSONObject

class LegacyStorageMigrator(private val context: Context) {
    fun loadOrMigrate(importedAt: Long): ProfileSyncResult {
        val step = runCatching {
            val atomicFile = AtomicFile(File(this.context.noBackupFilesDir, FILE_NAME))
            val values = if (!atomicFile.baseFile.exists()) {
                if (!this.context.getDatabasePath("RKStorage").exists()) {
                    // runCatching is inline, so this returns from loadOrMigrate itself: with no
                    // snapshot and no database there is nothing to import and nothing to retry.
                    return ProfileSyncResult(null, imported = false, needsRetry = false)
                }
                val values = readLegacyRecords()
                // Parsed before the snapshot is written, so records that fail to parse are not
                // persisted and control passes to the fallback; the result is discarded and parsed
                // again below.
                UserStateParser.parseUserState(values, importedAt)
                val json = JSONObject()
                    .put("version", 1)
                    .put("extrasVersion", 3)
                    .put("importedAt", importedAt)
                    .put("phase", "local-copy-only")
                    .put("records", JSONObject(values))
                // If the write throws, the whole step falls back and needsRetry is set.
                writeJsonAtomically(atomicFile, json)
                values
            } else {
                val json = JSONObject(
                    atomicFile.openRead().use { input -> input.readBytes().decodeToString() }
                )
                // Any other version throws and is handled like an unreadable snapshot, through the
                // fallback.
                check(json.getInt("version") == 1)
                val recordsJson = json.getJSONObject("records")
                val values = mutableMapOf<String, String>()
                recordsJson.keys().forEach { key -> values[key] = recordsJson.getString(key) }
                // Older snapshots lack the special-offer keys; merge them in from the legacy store,
                // keeping the stored records as they are if that fails.
                if (json.optInt("extrasVersion") < 3) {
                    // optInt gives 0 when the key is absent, so snapshots without extrasVersion
                    // also take this path.
                    runCatching {
                        // Stored values win over legacy ones: if the snapshot has offer key A and
                        // the database has A and B, only B is added.
                        val extraUpdates = readLegacyRecords()
                            .filterKeys { key -> SpecialOfferKeys.isSpecialOfferKey(key) && key !in values }
                        val merged = values + extraUpdates
                        json.put("records", JSONObject(merged)).put("extrasVersion", 3)
                        writeJsonAtomically(atomicFile, json)
                        merged
                    }.getOrDefault(values)
                } else {
                    values
                }
            }
            // Both branches end here, and a throw from parsing also sends control to the fallback.
            UserStateParser.parseUserState(values, importedAt)
        }
        step.onSuccess { userState ->
            return ProfileSyncResult(userState, imported = true, needsRetry = false)
        }
        // The snapshot could not be used: read the legacy store directly without persisting anything.
        val fallback = runCatching {
            if (context.getDatabasePath("RKStorage").exists()) {
                val records = readLegacyRecords()
                // An empty record map gives a null profile rather than a state parsed from
                // nothing.
                records.takeIf { it.isNotEmpty() }?.let { UserStateParser.parseUserState(it, importedAt) }
            } else {
                null
            }
        }.getOrNull()
        // needsRetry is true whenever the snapshot step failed, even when the fallback found a
        // profile.
        return ProfileSyncResult(
            profile = fallback,
            imported = false,
            needsRetry = true,
        )
    }

    fun readLegacyRecords(): Map<String, String> {
        val databaseFile = context.getDatabasePath("RKStorage")
        if (!databaseFile.exists()) return emptyMap()
        // A linked map keeps the rows in the order the cursor returns them.
        val records = linkedMapOf<String, String>()
        // Opened read-only, so reading does not change the legacy database.
        SQLiteDatabase.openDatabase(databaseFile.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.query(
                "catalystLocalStorage",
                arrayOf("key", "value"),
                null,
                null,
                null,
                null,
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val key = cursor.getString(0)
                    // Rows with a null value are skipped, so a key can be missing from the map
                    // even when its row exists.
                    if ((key in MigratedKeys || SpecialOfferKeys.isSpecialOfferKey(key)) &&
                        !cursor.isNull(1)
                    ) {
                        records[key] = cursor.getString(1)
                    }
                }
            }
        }
        return records
    }

    companion object {

        val LocalOnlyKeys = setOf(
            "app_update",
            "seen_news_ids",
            "@one4wall_free_download_count",
            "@one4wall_interstitial_last_shown_at",
            "@one4wall_app_open_last_shown_at",
            "@one4wall_app_open_daily_count",
            "@one4wall_app_open_launch_count",
            "@one4wall_last_app_open",
            "@one4wall_was_pro_subscriber",
            "@one4wall_pro_churned_date",
            "@one4wall_show_sale20_paywall",
            "@one4wall_show_sale50_paywall",
            "@one4wall_show_sale70_paywall",
            "@one4wall_show_winback_paywall",
            "@one4wall_winback_paywall_last_shown",
        )

        /**
         * The keys readLegacyRecords copies, in addition to those SpecialOfferKeys accepts.
         */
        val MigratedKeys = LocalOnlyKeys + setOf(
            "user_v4_2",
            "onboarding_v4",
            "theme",
            "accent_color",
            "categories",
            "material_you_enabled",
            "sort_menu_cache",
            "original_rc_user_with_purchase",
            "pending_pro_purchase_recovery_v1",
            "rc_billing8_migration_sync_v1",
            "tracked_transactions_v1",
            "@one4wall_streak_data",
        )

        const val FILE_NAME: String = "legacy-migration-v1.json"

        /**
         * AtomicFile writes to a separate file and replaces the base file only on finishWrite;
         * failWrite discards the partial write and keeps the previous snapshot, and the error is
         * rethrown so the caller falls back.
         */
        fun writeJsonAtomically(file: AtomicFile, value: JSONObject) {
            val stream = file.startWrite()
            try {
                stream.write(value.toString().toByteArray(Charsets.UTF_8))
                file.finishWrite(stream)
            } catch (cause: Exception) {
                file.failWrite(stream)
                throw cause
            }
        }
    }
}
