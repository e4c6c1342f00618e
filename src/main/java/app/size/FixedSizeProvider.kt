/*
 * Size provider that always returns the size it was built with, with equality and hashing based on
 * that size.
 */
package app.size

class FixedSizeProvider(private val size: Size) : SizeProvider {
    override suspend fun create() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeProvider && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
