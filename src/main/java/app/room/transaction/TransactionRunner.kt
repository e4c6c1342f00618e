/*
 * Runs a block on a connection, either directly on its raw connection or, when exclusive, inside a
 * deferred or immediate transaction.
 */
package app.room.transaction

import androidx.room.coroutines.RawConnectionAccessor
import v8.s_2
import v8.u_2
import v8.v_2

class TransactionRunner(
    val exclusive: Boolean,
    val deferred: Boolean,
    private val database: s_2,
    private val block: (Any?) -> Any?,
) {
    suspend fun run(connection: v_2): Any? {
        if (!exclusive) return block((connection as RawConnectionAccessor).rawConnection)

        val transaction = if (deferred) u_2.DEFERRED else u_2.IMMEDIATE
        // Immediate transactions bracket the call with calls on database.f() when d() is false;
        // deferred ones skip both.
        if (!deferred && !connection.d()) {
            database.f().a()
        }
        val result = connection.a(transaction, RawConnectionBlock(0, block)::invoke)
        if (deferred) return result
        if (!connection.d()) {
            val context = database.f()
            context.b.e(context.e, context.f)
        }
        return result
    }
}
