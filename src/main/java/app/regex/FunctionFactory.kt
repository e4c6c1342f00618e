/*
 * Turns a list of parameters into a node object chosen by the integer kind fixed at construction.
 * Each kind checks the list size, casts the elements to one-argument functions and passes them to
 * one of four constructors with a fixed index. Two-function kinds share FragmentReuseException,
 * one-function kinds share GridFooter, and kinds 11, 12 and 17 hand the whole list to UiState.
 * Every kind below 0 or above 28 builds a BrushBase from three functions. Because the class is
 * itself a function of a list, an instance can be stored and called wherever such a function is
 * expected.
 */
package app.regex

import app.dispatch2.GridFooter
import app.pager.Diagnostics

/** Builds a function node of the given kind from its parameter list, checking the arity first. */
class FunctionFactory(val kind: Int) : (List<*>) -> Any {

    /**
     * The kind is read again on every call and nothing is cached, so one instance can be invoked
     * many times with different lists. A size mismatch first reports a formatted message through
     * Diagnostics and then throws NullPointerException. The caller therefore sees both the message
     * and an exception, and no node is built.
     */
    override fun invoke(params: List<*>): Any {
        // The index passed on is not the kind itself. Two-function kinds are numbered 0 to 14 in
        // the order they appear (1→0, 3→1, 5→2, up to 23→14), and one-function kinds are numbered
        // 1 to 10 (2→1, 4→2, up to 28→10). Renumbering or reordering a kind here changes the index
        // its node receives.
        return when (kind) {
            0 -> {
                // Kind 0 builds nothing and throws NotImplementedError whatever the list holds, an
                // empty list included. INVALID uses this kind, so calling it always throws.
                throw NotImplementedError()
            }
            1 -> {
                // Exactly two entries are needed. With three parameters this reports "... but 3
                // were given." and throws before any cast runs.
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // Each element is cast to a one-argument function only after the size check has
                // passed. An element that is not a function therefore makes the cast throw here,
                // rather than failing the arity check.
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    0
                )
            }
            2 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // For one-function kinds the index starts at 1, not 0. So kind 2 gets GridFooter
                // index 1, while kind 1 above gets FragmentReuseException index 0.
                GridFooter(
                    1,
                    params[0] as (Any?) -> Any?
                )
            }
            3 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    1
                )
            }
            4 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    2,
                    params[0] as (Any?) -> Any?
                )
            }
            5 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    2
                )
            }
            6 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    3,
                    params[0] as (Any?) -> Any?
                )
            }
            7 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    3
                )
            }
            // Kinds 7 and 8 are adjacent and both take two functions (indexes 3 and 4), so
            // consecutive kinds do not strictly alternate between one and two parameters.
            8 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    4
                )
            }
            9 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    4,
                    params[0] as (Any?) -> Any?
                )
            }
            10 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    5
                )
            }
            11 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // Kinds 11 and 12 require two entries but cast neither of them. The list is handed
                // over unchanged, together with index 0 or 1 and false.
                UiState(0, params, false)
            }
            12 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                UiState(1, params, false)
            }
            13 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    6
                )
            }
            14 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    7
                )
            }
            15 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    8
                )
            }
            16 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    5,
                    params[0] as (Any?) -> Any?
                )
            }
            // Takes any number of params, so no arity check
            17 -> {
                ParseResult.EMPTY
                // Any list, empty included, reaches UiState with index 2 through the two-argument
                // constructor. The third argument that kinds 11 and 12 pass explicitly is not
                // given here.
                UiState(2, params)
            }
            18 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // After kind 17 the two-function indexes resume at 9 for kind 18 and rise by one
                // per kind up to 14 for kind 23.
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    9
                )
            }
            19 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    10
                )
            }
            20 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    11
                )
            }
            21 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    12
                )
            }
            22 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    13
                )
            }
            23 -> {
                if (params.size != 2) {
                    Diagnostics.report("Function should have exactly 2 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                FragmentReuseException(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    14
                )
            }
            24 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    6,
                    params[0] as (Any?) -> Any?
                )
            }
            // Kinds 24 to 28 are consecutive one-function kinds mapped to indexes 6 to 10, so kind
            // 28 with index 10 is the highest GridFooter index.
            25 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    7,
                    params[0] as (Any?) -> Any?
                )
            }
            26 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    8,
                    params[0] as (Any?) -> Any?
                )
            }
            27 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    9,
                    params[0] as (Any?) -> Any?
                )
            }
            28 -> {
                if (params.size != 1) {
                    Diagnostics.report("Function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                GridFooter(
                    10,
                    params[0] as (Any?) -> Any?
                )
            }
            else -> {
                // Every kind not listed above lands here, both 29 and larger values and any
                // negative kind. Each of them needs exactly three parameters.
                if (params.size != 3) {
                    Diagnostics.report("Function should have exactly 3 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // The three functions keep their list order, and the index is always 0. So every
                // kind reaching this branch builds an equivalent node from the same list.
                BrushBase(
                    params[0] as (Any?) -> Any?,
                    params[1] as (Any?) -> Any?,
                    params[2] as (Any?) -> Any?,
                    0
                )
            }
        }
    }

    companion object {
        @JvmField
        val INVALID = FunctionFactory(0)
    }
}
