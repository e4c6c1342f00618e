package rh

// Stand-in for an R8 outline class under its shrunk name: `m` joins a prefix and a value (a string template).
object e_2 {
    @JvmStatic fun m(a: String?, b: Any?): String = a + b

    /** A data class's hashCode step for a Float field: (hash + value's hash) * multiplier. */
    @JvmStatic fun b(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** The error of an encoder that has no encoding for the value (firebase-encoders' outline). */
    @JvmStatic fun k(value: Any?): RuntimeException =
        IllegalArgumentException("No encoder for " + (value?.javaClass?.name ?: "null"))
}
