/*
 * Runs database work inside transactions, either blocking the calling thread or suspending in a
 * transaction coroutine context. withTransaction reuses the current connection when compatibility
 * mode already has an open transaction. Otherwise it gets a context from getTransactionDispatcher
 * and runs StateUpdater there. performBlockingTransaction refuses the main thread and inherited
 * suspending transactions before running BlockingTransaction synchronously.
 */
package app.wallpaper3

import app.room.transaction.BlockingTransaction
import app.room.transaction.ConnectionTransaction
import app.room.transaction.StateUpdater
import callback.ValueCallback
import compat.ApiVersion
import database.Database
import database.TransactionElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import reflection.ReflectiveMethods
import transaction.TransactionBlock

public suspend fun Database.getTransactionDispatcher(): CoroutineContext {
    // Both branches return the database's coroutineScope context; compatibility mode only adds the
    // inherited-element check.
    if (inCompatibilityMode()) {
        // A transaction element inherited from the caller's context is rejected in compatibility mode
        if (coroutineContext[TransactionElement.Key] != null) {
            throw ClassCastException()
        }
        return coroutineScope.coroutineContext
    }
    return coroutineScope.coroutineContext
}

public fun performBlockingTransaction(
    db: Database,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: ValueCallback
): Any? {
    db.assertNotMainThread()
    // In compatibility mode, this connection being outside a transaction while activeTransaction
    // still holds a value means the caller inherited one.
    if (db.inCompatibilityMode() && !db.inTransaction() && db.activeTransaction.get() != null) {
        throw IllegalStateException(
            "Cannot access database on a different coroutine context inherited from a suspending transaction."
        )
    }
    return runBlockingTask(BlockingTransaction(null, block, db, isReadOnly, inTransaction))
}

/**
 * Adds [exception] as a suppressed exception of `this` unless both are the same instance.
 * On older runtimes the reflective method is used when it is available.
 */
public fun Throwable.addSuppressedSafely(exception: Throwable) {
    // The identity check matters because a throwable cannot suppress itself.
    if (this !== exception) {
        val sdkVersion = ApiVersion.sdkVersion
        // A null version, meaning no Android API level is known, or API 19 and later, calls
        // addSuppressed directly. Older versions go through the reflective handle and do nothing
        // when it is null.
        if (sdkVersion == null || sdkVersion >= 19) {
            addSuppressed(exception)
            return
        }
        ReflectiveMethods.addSuppressed?.invoke(this, exception)
    }
}

public suspend fun withTransaction(
    db: Database,
    isReadOnly: Boolean,
    block: TransactionBlock
): Any? {
    if (db.inCompatibilityMode() && db.isOpen() && db.inTransaction()) {
        return db.useConnection(isReadOnly, ConnectionTransaction(null, block, db, isReadOnly))
    }
    val context = db.getTransactionDispatcher()
    return withContext(context, StateUpdater(null, block, db, isReadOnly))
}
