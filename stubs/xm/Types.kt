// Kotlin stdlib types and values under their shrunk names (R8): Unit, Pair, Triple.
package xm

/** kotlin.Unit; `a` is Unit itself. */
object b0_2 {
    @JvmField val a: Unit = Unit
}

/** kotlin.Pair. */
typealias l_2 = Pair<Any?, Any?>

/** kotlin.Pair, under the translator's name. */
typealias KeyValuePair = Pair<Any?, Any?>

/** kotlin.Triple. */
typealias r_2 = Triple<Any?, Any?, Any?>
