package app.dispatch1

import androidx.sqlite.db.SupportSQLiteDatabase

// Stand-in for a lambda group of WorkManager's statements under the translator's name; kind 9 resets the
// scheduled state of the work that is not finished (states 2, 3, 5: succeeded, failed, cancelled), so
// that it is scheduled again.
class StatementDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? = when (kind) {
        9 -> (connection as SupportSQLiteDatabase)
            .execSQL("UPDATE workspec SET schedule_requested_at = -1 WHERE state NOT IN (2, 3, 5)")
        else -> throw IllegalArgumentException("statement $kind")
    }
}
