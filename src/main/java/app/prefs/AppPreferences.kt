/*
 * Opens one of two private preference files, chosen by kind, and exposes favorites, catalog
 * filters and a one-time import from a LegacyProfile. For any kind other than 1, a marker file in
 * the no-backup directory gates a wipe that runs only while the marker is missing.
 * importLegacyPreferences runs three independent steps, each guarded by its own boolean flag, so
 * each step commits at most once.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.wallpaper3.ShowOptionsParser
import app.wallpaper5.CatalogFilters
import app.wallpaper5.LegacyProfile
import java.io.File
import java.io.IOException
import ym.d0_2
import ym.m_2

class AppPreferences(context: Context, kind: Int) {
    val preferences: SharedPreferences

    /** The same preferences under the name that the widget configuration reads them by. */
    val prefs: SharedPreferences get() = preferences

    init {
        // The kind selects which preferences file backs this instance.
        when (kind) {
            1 -> {
                // Only kind 1 uses this file; every other value, including 0 or negative, takes
                // the else branch.
                preferences = context.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
            }
            else -> {
                val sharedPreferences = context.getSharedPreferences(
                    "com.google.android.gms.appid",
                    Context.MODE_PRIVATE,
                )
                preferences = sharedPreferences
                // Once the marker exists, later constructions skip the clear check entirely.
                val file = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                if (!file.exists()) {
                    try {
                        // Stored values are cleared when the no-backup marker file is newly created.
                        if (file.createNewFile()) {
                            // Reading and clearing both lock this instance, and the clear is
                            // committed only when something is stored.
                            val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                            if (!empty) {
                                synchronized(this) { sharedPreferences.edit().clear().commit() }
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException leaves the values in place and the marker missing, so the
                        // check repeats on the next construction.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            e.message
                        }
                    }
                }
            }
        }
    }

    val favorites: Set<String>
        get() = m_2.i0(preferences.getStringSet("favorites", emptySet())!!)

    val catalogFilters: CatalogFilters
        get() = ShowOptionsParser.parseShowOptions(preferences.getString("catalog_filters", null))

    fun importLegacyPreferences(profile: LegacyProfile) {
        // Each flag is written in the same commit as its data, so a failed commit leaves the step
        // to retry, and check then throws IllegalStateException.
        if (!preferences.getBoolean("legacy_appearance_imported", false)) {
            val editor = preferences.edit()
            // Keys already present are kept and null profile values are skipped.
            if (!preferences.contains("accent")) profile.accent?.let { editor.putString("accent", it) }
            if (!preferences.contains("material_you")) profile.materialYou?.let { editor.putBoolean("material_you", it) }
            check(editor.putBoolean("legacy_appearance_imported", true).commit())
        }
        if (!preferences.getBoolean("legacy_catalog_imported", false)) {
            val editor = preferences.edit()
            if (!preferences.contains("catalog_filters")) profile.catalogFilters?.let { editor.putString("catalog_filters", it.toJson()) }
            // Interests are written whenever the key is missing, even if the profile's set is
            // empty.
            if (!preferences.contains("interests")) editor.putStringSet("interests", profile.interests)
            check(editor.putBoolean("legacy_catalog_imported", true).commit())
        }
        if (!preferences.getBoolean("legacy_preferences_imported", false)) {
            // Matching ignores case: "DARK" gives "Dark", and null or any other value such as
            // "auto" gives "System".
            val theme = when (profile.theme?.lowercase()) {
                "light" -> "Light"
                "dark" -> "Dark"
                else -> "System"
            }
            // Unlike the earlier steps, favorites and theme are overwritten even if already set.
            check(
                preferences.edit()
                    .putStringSet("favorites", d0_2.f(favorites, profile.favorites))
                    .putString("theme", theme)
                    .putBoolean("legacy_preferences_imported", true)
                    .commit(),
            )
        }
    }
}
