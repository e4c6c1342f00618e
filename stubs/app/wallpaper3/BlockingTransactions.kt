package app.wallpaper3

import androidx.room.RoomDatabase

// Interim stand-in for performBlockingTransaction of the first-commit app/wallpaper3/TransactionUtilsKt.kt
// (Room's transaction helpers, left out with the Room internals they need): runs [block] on the database's
// writable connection, inside a transaction when [inTransaction], off the main thread. It gives way when
// the first-commit file comes in.
fun performBlockingTransaction(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (Any?) -> Any?): Any? {
    db.assertNotMainThread()
    val connection = db.openHelper.writableDatabase
    if (!inTransaction) return block(connection)
    connection.beginTransaction()
    try {
        return block(connection).also { connection.setTransactionSuccessful() }
    } finally {
        connection.endTransaction()
    }
}
