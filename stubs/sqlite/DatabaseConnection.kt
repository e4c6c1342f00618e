package sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

// androidx.sqlite's SQLiteConnection under the translator's name (the served androidx.sqlite 2.4 has
// no connection API), over the platform's database: `prepare` gives a statement that steps through
// the query's rows.
class DatabaseConnection(@JvmField val database: SQLiteDatabase) {
    fun prepare(sql: String): Statement = Statement(database.rawQuery(sql, null))

    class Statement(private val cursor: Cursor) : AutoCloseable {
        fun step(): Boolean = cursor.moveToNext()
        fun getLong(index: Int): Long = cursor.getLong(index)
        override fun close() = cursor.close()
    }
}
