/*
 * Resolves a result column's index by name on an androidx SQLiteStatement. It tries an exact match
 * first, then the backticked name, and on API 25 and below a name that carries a table prefix.
 * getColumnIndexOrThrow builds on findColumnIndex and turns a miss into an exception that lists
 * every column. keyedBy pairs a value under a string key.
 */
package app.wallpaper3

import android.os.Build
import androidx.sqlite.SQLiteStatement

internal object CursorColumns {
    fun SQLiteStatement.findColumnIndex(name: String): Int = findExactColumnIndex(name)
        .takeIf { it >= 0 }
        ?: findExactColumnIndex("`$name`").takeIf { it >= 0 }
        ?: if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
            // Fallback: match column names that carry a table qualifier before the name.
            val qualified = ".$name"
            val qualifiedBackticked = ".$name`"
            val nameLength = name.length
            (0 until getColumnCount()).firstOrNull { i ->
                val cap = getColumnName(i)
                // The length guard needs room for at least one prefix character plus the dot. For
                // name "id", "t.id" (4 chars) matches ".id", and "`t.id`" matches through the
                // backtick branch, while ".id" (3 chars) is rejected.
                cap.length >= nameLength + 2 && (
                        cap.endsWith(qualified) || (
                                cap.startsWith('`') && cap.endsWith(
                                    qualifiedBackticked
                                )
                                ))
            } ?: -1
        } else {
            -1
        }

    fun SQLiteStatement.findExactColumnIndex(name: String): Int {
        for (i in 0 until getColumnCount()) {
            if (name == getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
        val col = stmt.findColumnIndex(name)
        if (col >= 0) return col
        val columnCount = stmt.getColumnCount()
        val columnNames = ArrayList<String>(columnCount)
        for (i in 0 until columnCount) {
            columnNames.add(stmt.getColumnName(i))
        }
        val availableColumns = columnNames.joinToString()
        throw IllegalArgumentException(
            "Column '$name' does not exist. " +
                    "Available columns: [$availableColumns]"
        )
    }

    /**
     * The receiver becomes the second element, so 5 keyedBy "n" gives ("n", 5).
     */
    infix fun <A> A.keyedBy(key: String): Pair<String, A> = Pair(key, this)
}
