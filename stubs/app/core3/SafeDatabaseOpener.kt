package app.core3

import android.content.Context
import android.database.sqlite.SQLiteDatabase

// Interim stand-in for the first-commit app/core3/SafeDatabaseOpener.kt (a database driver's opener, left
// out with the driver classes it needs): opens a database by name, ":memory:" one held only in memory, any
// other name under the app's database directory. It gives way when the first-commit class comes in.
class SafeDatabaseOpener(private val context: Context? = null) {
    fun open(fileName: String): SQLiteDatabase =
        if (fileName == ":memory:") SQLiteDatabase.create(null)
        else SQLiteDatabase.openOrCreateDatabase(context!!.getDatabasePath(fileName), null)
}
