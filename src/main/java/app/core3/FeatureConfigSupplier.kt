/*
 * Returns one of two flag values chosen by the constructor id and forwards module version lookups
 * to ModuleLoader. As an OutputSink it hands each track request a new DiscardingTrackSink and
 * ignores seek maps and the end of tracks. The companion holds shared instances for ids 0 and 1, a
 * piecewise-linear curve lookup and a FontFamily name lookup.
 */
package app.core3

import android.content.Context
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import extractor.DiscardingTrackSink
import extractor.OutputSink
import extractor.SeekInfo
import extractor.TrackSink
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min
import module.ModuleLoader
import module.ModuleVersions
import widget.FontFamily

class FeatureConfigSupplier(@JvmField val id: Int) : ValueSupplier, ModuleVersions, OutputSink {

    /**
     * Id 0 yields a Boolean. Any other id yields the Long result narrowed with toInt, which keeps
     * only the low 32 bits of a value outside the Int range.
     */
    override fun get(): Any? {
        return when (id) {
            0 -> {
                // Touches the registry so its static state is initialized first.
                FlagRegistry.registered
                u4_2.b.get()
                w4_2.a.b(8, true, "measurement.rb.attribution.uuid_generation").get() as Boolean
            }
            else -> {
                FlagRegistry.registered
                f3_2.b.get()
                (h3_2.a.f("measurement.upload.max_events_per_day", 100000L, 71).get() as Long).toInt()
            }
        }
    }

    override fun track(i: Int, i2: Int): TrackSink = DiscardingTrackSink()

    override fun getLocalVersion(context: Context, name: String): Int =
        ModuleLoader.queryLocalVersion(context, name)

    override fun getRemoteVersion(name: String, flag: Boolean, context: Context): Int =
        ModuleLoader.queryRemoteVersion(name, flag, context)

    override fun seekMap(seekInfo: SeekInfo) {
    }

    override fun endTracks() {
    }

    companion object {
        @JvmField
        val INSTANCE: FeatureConfigSupplier = FeatureConfigSupplier(0)
        @JvmField
        val SECONDARY: FeatureConfigSupplier = FeatureConfigSupplier(1)

        /**
         * Piecewise-linear lookup of |x| on the curve, mirrored for negative x;
         * beyond the last point the slope through the origin is extended.
         */
        @JvmStatic
        fun interpolateCurve(x: Float, xDefinedCurve: FloatArray, yDefinedCurve: FloatArray): Float {
            val signum = Math.signum(x)
            val xx = Math.abs(x)
            // binarySearch needs xDefinedCurve sorted ascending, and yDefinedCurve needs at least
            // as many entries. A miss returns minus the insertion point minus one, so i2 becomes
            // the first index whose x exceeds |x|.
            val indexBaseIndex = Arrays.binarySearch(xDefinedCurve, xx)
            if (indexBaseIndex >= 0) return signum * yDefinedCurve[indexBaseIndex]
            val i2 = -indexBaseIndex - 1
            val indexLeft = i2 - 1
            // Past the last point the result is that point's slope times the signed x. With x
            // values [1, 2] and y values [10, 30], x = 4 gives insertion point 2 and 30 / 2 * 4 =
            // 60.
            if (indexLeft >= xDefinedCurve.size - 1) {
                val xRight = xDefinedCurve[xDefinedCurve.size - 1]
                val yRight = yDefinedCurve[xDefinedCurve.size - 1]
                return if (xRight == 0f) 0f else (yRight / xRight) * x
            }
            val xLeft: Float
            val yLeft: Float
            val xRight: Float
            val yRight: Float
            // Below the first point, the segment starts at the origin.
            if (indexLeft == -1) {
                xLeft = 0f
                yLeft = 0f
                xRight = xDefinedCurve[0]
                yRight = yDefinedCurve[0]
            } else {
                xLeft = xDefinedCurve[indexLeft]
                xRight = xDefinedCurve[i2]
                yLeft = yDefinedCurve[indexLeft]
                yRight = yDefinedCurve[i2]
            }
            // The fraction is clamped to 0..1 and is 0 when two points share an x, which avoids
            // dividing by zero. With the same curve, x = -1.5 falls in segment 1..2 with fraction
            // 0.5, giving 10 + 0.5 * 20 = 20 and then -20 after the sign is applied.
            return signum * (yLeft + (max(0f, min(1f, if (xLeft == xRight) 0f else (xx - xLeft) / (xRight - xLeft))) * (yRight - yLeft)))
        }

        /**
         * A value that no entry's value equals falls back to Funnel.
         */
        @JvmStatic
        fun funnelFromName(value: String?): FontFamily {
            return FontFamily.entries.firstOrNull { it.value == value } ?: FontFamily.Funnel
        }
    }
}
