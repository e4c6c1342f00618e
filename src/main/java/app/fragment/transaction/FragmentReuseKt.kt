/*
 * Walks a fragment and each of its ancestors in turn, clearing pending work on those currently
 * hosted and added, and reports reuse of a fragment under an earlier ID by building a
 * FragmentReuseException and then running that walk.
 */
package app.fragment.transaction

import app.fragment.Fragment
import app.fragment.FragmentLogger

@JvmField
val defaultLogger: DefaultLogger = DefaultLogger.DEFAULT

fun resetAncestors(fragment: Fragment): DefaultLogger {
    // The sequence starts at the fragment itself and ends when parentFragment returns null.
    generateSequence(fragment) { fragment ->
        fragment.parentFragment
    }.forEach forEach@ { current ->
        if (current.host == null || !current.added) return@forEach

        current.clearPending()
    }

    return defaultLogger
}

fun warnReuse(fragment: Fragment, previousFragmentId: String) {
    val exception = FragmentReuseException(
        fragment,
        "Attempting to reuse fragment " + fragment + " with previous ID "
                + previousFragmentId
    )

    if (FragmentLogger.isLoggingEnabled(3)) {
        exception.fragment.javaClass
    }

    resetAncestors(fragment).javaClass
}
