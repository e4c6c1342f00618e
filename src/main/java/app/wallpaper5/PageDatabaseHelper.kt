/*
 * Caches one text payload per query and page number in a SQLite pages table, keeping only the 100
 * most recently saved rows. savePage writes a row and then prunes the table, and loadPayload reads
 * back a single payload or null.
 */
package app.wallpaper5

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class PageDatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    /**
     * Returns null when no row matches; the page number is bound as text, which SQLite converts to
     * a number when it compares it with the INTEGER column.
     */
    fun loadPayload(page: Int, query: String): String? =
        readableDatabase.query(
            "pages",
            arrayOf("payload"),
            "query=? AND page=?",
            arrayOf(query, page.toString()),
            null,
            null,
            null,
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }

    fun savePage(page: Int, query: String, payload: String) {
        val database = writableDatabase
        // Saving the same query and page again replaces that row through the primary key and
        // refreshes its updated time.
        database.insertWithOnConflict(
            "pages",
            null,
            ContentValues().apply {
                put("query", query)
                put("page", page)
                put("payload", payload)
                put("updated", System.currentTimeMillis())
            },
            SQLiteDatabase.CONFLICT_REPLACE,
        )
        // After each save, rows beyond the 100 newest by updated are deleted, so saving a 101st
        // distinct page removes the oldest one.
        database.execSQL(
            "DELETE FROM pages WHERE rowid NOT IN" +
                " (SELECT rowid FROM pages ORDER BY updated DESC LIMIT 100)",
        )
    }

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE pages (query TEXT NOT NULL, page INTEGER NOT NULL," +
                " payload TEXT NOT NULL, updated INTEGER NOT NULL, PRIMARY KEY(query,page))",
        )
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
