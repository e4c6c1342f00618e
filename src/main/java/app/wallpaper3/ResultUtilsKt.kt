@file:JvmName("ResultUtilsKt")

package app.wallpaper3

import core.Failure
import sqlite.DatabaseConnection

/**
 * Wraps [exception] in a [Failure].
 */
public fun wrapFailure(exception: Throwable): Failure = Failure(exception)

/**
 * Returns the number of rows changed in the latest SQL statement executed through the given
 * [connection].
 */
public fun getChangeCount(
    connection: DatabaseConnection,
): Int {
    // SQLite changes() counts rows changed by the latest INSERT, UPDATE or DELETE on this
    // connection; use closes the statement even on failure.
    return connection.prepare("SELECT changes()").use {
        it.step()
        // The Long count is narrowed to Int.
        it.getLong(0).toInt()
    }
}

/**
 * Throws the wrapped exception if this is a [Failure].
 */
public fun Any?.throwIfFailed() {
    // Any other value, including null, passes through.
    if (this is Failure) throw this.exception
}
