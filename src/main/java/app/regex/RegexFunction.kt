/*
 * Compiles a pattern with RE2J, runs it over a string and wraps the captured text in a
 * ParseResult, using one branch for a single match and another for all matches. Both branches
 * share the compile step and the capture rule. Both turn an invalid pattern, or a pattern with
 * more than one group, into Outcome.NONE instead of throwing.
 */
package app.regex

import com.google.common.collect.ImmutableList
import com.google.re2j.Matcher
import com.google.re2j.Pattern
import continuation.CollectionContinuation
import wrapper.WrapperTypes

/** Regex functions over a value: mode 0 takes the first match, any other mode collects every match. */
class RegexFunction(val mode: Int) : Function2<String, String, ParseResult?> {

    override fun invoke(value: String, patternString: String): ParseResult? {
        return when (mode) {
            0 -> {
                val pattern = compilePattern(patternString) ?: return Outcome.NONE
                val matcher = pattern.matcher(value)
                // When nothing matches, the result is NO_MATCH rather than NONE. The group check
                // only runs after a match, so "(a)(b)" against "xyz" yields NO_MATCH.
                if (matcher.find()) {
                    try {
                        ParseResult.EMPTY
                        // Example: value "a1b22" with pattern "\d+" yields "1"; "x(\d)" against
                        // "x5" yields "5".
                        FlowCollector.ofValue(getCapturedText(matcher))
                    } catch (e: IllegalArgumentException) {
                        Outcome.NONE
                    }
                } else {
                    ParseResult.NO_MATCH
                }
            }
            else -> {
                val pattern = compilePattern(patternString) ?: return Outcome.NONE
                val results = ImmutableList.builder<CollectionContinuation>()
                val matcher = pattern.matcher(value)
                try {
                    // find() resumes after the previous match and steps past zero-length ones
                    while (matcher.find()) {
                        // Example: "a1b22" with "\d+" collects "1" then "22". If nothing matches,
                        // the loop never runs and an empty list is returned, even for a pattern
                        // with two groups.
                        results.add(getCapturedText(matcher))
                    }
                    ParseResult.EMPTY
                    val built = results.build()
                    FlowCollector.ofList(built)
                } catch (e: IllegalArgumentException) {
                    Outcome.NONE
                }
            }
        }
    }

    private fun compilePattern(pattern: String): Pattern? {
        return try {
            Pattern.compile(pattern)
        } catch (e: Exception) {
            null
        }
    }

    // Whole match without groups, else the single group (or the null value when it did not take part)
    private fun getCapturedText(matcher: Matcher): CollectionContinuation {
        val groupCount = matcher.groupCount()
        // groupCount depends on the pattern, not on the match, so with two groups the first match
        // already throws and NONE is returned.
        if (groupCount > 1) {
            throw IllegalArgumentException("At most one capture group is supported")
        }
        return if (groupCount == 0) {
            WrapperTypes.of(matcher.group(0))
        } else if (matcher.group(1) != null) {
            WrapperTypes.of(matcher.group(1))
        } else {
            // For "a(b)?" against "a", group 1 is null and this value is returned; against "ab"
            // the text "b" is wrapped instead.
            WrapperTypes.NULL_VALUE
        }
    }

    companion object {
        @JvmField
        val FIND_FIRST = RegexFunction(0)

        @JvmField
        val FIND_ALL = RegexFunction(1)
    }
}
