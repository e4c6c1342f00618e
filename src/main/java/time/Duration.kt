/*
 * Packs a length of time and its unit into one Long, and supports addition, comparison, unit
 * conversion and text formatting. Most methods read the low bit for the unit and shift right by
 * one for the amount. plus and plusMixed store out-of-range nanosecond results as milliseconds and
 * clamp millisecond sums to the amounts INFINITE and NEG_INFINITE are built from. toString
 * combines negate, valueIn, nanosecondsPart and appendFraction to split a value into day, hour,
 * minute and second parts.
 */
package time

import ranges.RangeUtils
import support.DurationRaw
import support.UnitConversion
import text.StringUtils

// The raw value holds the amount shifted left by one; the low bit marks the unit (0 = nanoseconds, 1 = milliseconds).
@kotlin.jvm.JvmInline
value class Duration internal constructor(
    internal val rawValue: Long
) : Comparable<Duration> {
    operator fun plus(other: Duration): Duration {
        val l = rawValue
        val r = other.rawValue
        val unitBit = l.toInt() and 1
        if (unitBit == (r.toInt() and 1)) {
            if (unitBit == 0) {
                val lsum = (l shr 1) + (r shr 1)
                // A nanosecond sum outside this range is stored as milliseconds, and the integer
                // division drops its sub-millisecond part.
                if (lsum in -4611686018426999999L until 4611686018427000000L) {
                    return Duration(DurationRaw.ofNanos(lsum))
                }
                return Duration(DurationRaw.ofMillis(lsum / 1_000_000))
            }
            // Both operands are milliseconds here; a result equal to UNDEFINED_RAW is rejected
            // with the exception below.
            val v105 = DurationRaw.addMillis(l shr 1, r shr 1)
            if (v105 == UNDEFINED_RAW)
                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            if (v105 != 4611686018427387903L && v105 != -4611686018427387903L) {
                // Small millisecond sums go back to nanosecond storage, e.g. 3 ms + 4 ms gives 7,
                // stored as 7_000_000 ns.
                if (v105 in -4611686018426L until 4611686018427L) {
                    return Duration(DurationRaw.ofNanos(v105 * 1_000_000))
                }
                // Larger finite sums stay in milliseconds, clamped to the infinite amounts.
                return Duration(DurationRaw.ofMillis(RangeUtils.coerceIn(v105, -4611686018427387903L, 4611686018427387903L)))
            }
            return Duration(DurationRaw.ofMillis(v105))
        }
        // plusMixed takes the millisecond amount first, so the operands are swapped depending on
        // which side has the unit bit set.
        if (unitBit == 1) {
            return Duration(plusMixed(l shr 1, r shr 1))
        }
        return Duration(plusMixed(r shr 1, l shr 1))
    }

    override operator fun compareTo(other: Duration): Int {
        val l = rawValue
        val r = other.rawValue
        val otherRawValue = l xor r
        // Same sign but different units: the unit bit decides the order.
        if (otherRawValue >= 0 && (otherRawValue.toInt() and 1) != 0) {
            // Example: 1 ms against 5 ns, both positive, gives 1 - 0 = 1, so the millisecond value
            // ranks higher; for negatives the sign flips.
            val result = (l.toInt() and 1) - (r.toInt() and 1)
            return if (l < 0) -result else result
        }
        // With equal units, or with opposite signs, the raw Longs compare in the same order as the
        // durations.
        return l.compareTo(r)
    }

    val inWholeMilliseconds: Long
        get() = if ((rawValue.toInt() and 1) == 1 && !isInfinite()) rawValue shr 1 else valueIn(DurationUnit.MILLISECONDS)

    fun nanosecondsPart(): Int {
        if (isInfinite()) {
            return 0
        }
        // Example: 2_345 ms gives 345 * 1_000_000 = 345_000_000 ns. The remainder keeps the
        // amount's sign, so toString calls this on a positive value.
        val result = if ((rawValue.toInt() and 1) == 1) {
            (rawValue shr 1) % 1_000 * 1_000_000
        } else {
            (rawValue shr 1) % 1_000_000_000
        }
        return result.toInt()
    }

    override fun toString(): String {
        val construct = this.rawValue
        when (construct) {
            0L -> return "0s"
            NEG_INFINITE -> return "-Infinity"
            INFINITE -> return "Infinity"
        }
        var componentValue: Long

        val buf = StringBuilder()
        val isNegative = construct < 0
        if (isNegative) buf.append('-')

        // The sign is already written, so the components are taken from the positive value.
        val absValue = if (isNegative) negate() else this

        val days = absValue.valueIn(DurationUnit.DAYS)
        val hoursComponent =
            if (absValue.isInfinite()) 0 else (absValue.valueIn(DurationUnit.HOURS) % 24).toInt()
        val minutesComponent =
            if (absValue.isInfinite()) 0 else (absValue.valueIn(DurationUnit.MINUTES) % 60).toInt()
        val secondsComponent =
            if (absValue.isInfinite()) 0 else (absValue.valueIn(DurationUnit.SECONDS) % 60).toInt()
        val nanosComponent = absValue.nanosecondsPart()

        var hasDays = false
        var hasHours = false
        var hasMinutes = false
        var hasSeconds = false
        var components = 0

        if (days != 0L)
            hasDays = true
        if (hoursComponent != 0)
            hasHours = true
        if (minutesComponent != 0)
            hasMinutes = true

        if (secondsComponent != 0 || nanosComponent != 0)
            hasSeconds = true

        if (hasDays) {
            componentValue = days
            buf.append(componentValue).append('d')
            components++
        }
        // Hours also print as a bridge between days and later parts, e.g. 1 day and 5 minutes
        // prints "1d 0h 5m".
        if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
            componentValue = hoursComponent.toLong()
            if (components++ > 0) buf.append(' ')
            buf.append(componentValue).append('h')
        }
        // Likewise minutes bridge hours or days to seconds, e.g. "1h 0m 3s".
        if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
            componentValue = minutesComponent.toLong()
            if (components++ > 0) buf.append(' ')
            buf.append(componentValue).append('m')
        }
        if (hasSeconds) {
            if (components++ > 0) buf.append(' ')

            // Values under one second with no larger parts switch to ms, us or ns. For example,
            // 1_500_000 ns gives whole 1 and fraction "500000", which is trimmed to "1.5ms".
            if (secondsComponent == 0 && !hasDays && !hasHours && !hasMinutes) {
                if (nanosComponent >= 1_000_000) {
                    appendFraction(
                        buf,
                        nanosComponent / 1_000_000,
                        nanosComponent % 1_000_000,
                        6,
                        "ms",
                        false
                    )
                } else if (nanosComponent >= 1_000) {
                    appendFraction(
                        buf,
                        nanosComponent / 1_000,
                        nanosComponent % 1_000,
                        3,
                        "us",
                        false
                    )
                } else {
                    buf.append(nanosComponent).append("ns")
                }
            } else {
                // Otherwise seconds take up to nine fractional digits, e.g. 3 s and 250_000_000 ns
                // print "3.25s".
                appendFraction(buf, secondsComponent, nanosComponent, 9, "s", false)
            }
        }

        if (isNegative && components > 1) {
            // Multi-part negatives are wrapped after the minus sign, as in "-(1h 30m)".
            buf.insert(1, '(').append(')')
        }

        return buf.toString()
    }

    /**
     * Trailing zeros are trimmed from the fraction. With three or more digits left, the length
     * rounds up to a multiple of three, e.g. "123400" keeps all six digits, while "120000" becomes
     * "12".
     */
    private fun appendFraction(
        sb: StringBuilder, whole: Int, fractional: Int,
        fractionalSize: Int, unit: String, isoZeroes: Boolean
    ) {
        sb.append(whole)
        if (fractional != 0) {
            sb.append('.')
            val fracString = StringUtils.padStart(
                fractionalSize, fractional.toString())

            val effectiveLength = run {
                var result = fracString.length
                while (result > 0 && fracString[result - 1] == '0') result--
                result
            }
            if (isoZeroes || effectiveLength >= 3) {
                val groups = (effectiveLength + 2) / 3
                sb.append(fracString, 0, groups * 3)
            } else {
                sb.append(fracString, 0, effectiveLength)
            }
        }
        sb.append(unit)
    }

    /**
     * Infinite values map to the Long extremes; any other amount is converted from its stored
     * unit.
     */
    fun valueIn(targetUnit: DurationUnit): Long {
        when (rawValue) {
            INFINITE -> return Long.MAX_VALUE
            NEG_INFINITE -> return Long.MIN_VALUE
        }
        val unit = if ((rawValue.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
        return UnitConversion.convert(rawValue shr 1, unit, targetUnit)
    }

    fun isInfinite(): Boolean = rawValue == INFINITE || rawValue == NEG_INFINITE

    fun negate(): Duration {
        // Reads DurationSupport so that its static state is initialised.
        DurationSupport.flags
        // Negates the amount and keeps the unit bit as it was.
        return Duration(((-(rawValue shr 1)) shl 1) + (rawValue and 1))
    }

    companion object Companion {
        val INFINITE = DurationRaw.ofMillis(4611686018427387903L)

        val NEG_INFINITE = DurationRaw.ofMillis(-4611686018427387903L)

        val UNDEFINED_RAW = 9223372036854759646L

        /**
         * Splits the nanoseconds into whole milliseconds plus a remainder, e.g. millis 2 and nanos
         * 1_500_000 give nanosAsMillis 1. The remainder of 500_000 ns is added back to the
         * nanosecond result, so nothing is lost when the sum is in range.
         */
        private fun plusMixed(millis: Long, nanos: Long): Long {
            val nanosAsMillis = nanos / 1_000_000
            val millisSum = DurationRaw.addMillis(millis, nanosAsMillis)
            if (millisSum !in -4611686018426L until 4611686018427L) {
                return DurationRaw.ofMillis(RangeUtils.coerceIn(millisSum, -4611686018427387903L, 4611686018427387903L))
            }
            return DurationRaw.ofNanos(millisSum * 1_000_000 + (nanos - nanosAsMillis * 1_000_000))
        }
    }
}
