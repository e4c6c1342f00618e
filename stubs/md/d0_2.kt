// Play services' Preconditions under its shrunk name: e is checkNotEmpty.
package md

object d0_2 {
    @JvmStatic fun e(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
}
