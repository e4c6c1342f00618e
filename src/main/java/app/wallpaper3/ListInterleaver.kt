package app.wallpaper3

import java.time.Instant

object ListInterleaver {

    /**
     * Merges [free] and [pro] into a single list by interleaving elements one-by-one, starting with [free].
     *
     * Example: `[a, b, c]` + `[1, 2]` → `[a, 1, b, 2, c]`
     */
    fun interleave(free: List<Any>, pro: List<Any>): List<Any> = buildList {
        // Null results are skipped, so the longer list's leftover elements are appended in order.
        for (i in 0 until maxOf(free.size, pro.size)) {
            ym.m_2.I(i, free)?.let { add(it) }
            ym.m_2.I(i, pro)?.let { add(it) }
        }
    }

    /**
     * Returns an [Instant] on a five-minute epoch boundary that lies more than
     * five minutes after now.
     */
    fun nextFiveMinuteBoundary(): Instant = Instant.now().run {
        // Shift ahead by one step, round down to a boundary, then add one more step
        val shifted = epochSecond + 300L
        // Example: epochSecond 1000 gives shifted 1300, rounded 1200, result 1500. The result
        // always lies over 300 and at most 600 seconds ahead.
        Instant.ofEpochSecond(shifted - shifted % 300L + 300L)
    }

    /** The current instant, the bound below which rows are already scheduled. */
    fun currentTimestamp(): Instant = Instant.now()
}
