/*
 * Adapts a block to a connection, passing it the raw underlying connection unless kind is 2.
 */
package app.room.transaction

import androidx.room.coroutines.RawConnectionAccessor

class RawConnectionBlock(
    val kind: Int,
    private val block: (Any?) -> Any?,
) {
    suspend operator fun invoke(connection: Any?): Any? {
        // Kind 2 discards the block's result.
        if (kind == 2) {
            block(connection)
            return Unit
        }
        val raw = connection as RawConnectionAccessor
        return block(raw.rawConnection)
    }
}
