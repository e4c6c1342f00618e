/*
 * Returns one of three Boolean flag values chosen by the constructor id, and the companion keeps
 * shared instances for ids 0, 1 and 2. The companion also maps a style name to a Background. Every
 * OutputSink method throws UnsupportedOperationException.
 */
package app.core3

import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.j5
import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import common.Capability
import extractor.OutputSink
import extractor.SeekInfo
import extractor.TrackSink
import widget.Background

class StyleFlagSupplier(@JvmField val id: Int) : ValueSupplier, Capability, OutputSink {

    /**
     * Ids 0 and 1 touch FlagRegistry before reading. Id 2, and any other id, takes the last
     * branch, which does not. Every branch casts its result to Boolean.
     */
    override fun get(): Any? {
        return when (id) {
            0 -> {
                // Touches the registry so its static state is initialized first.
                FlagRegistry.registered
                u4_2.b.get()
                w4_2.a.b(1, true, "measurement.rb.attribution.client2").get() as Boolean
            }
            1 -> {
                FlagRegistry.registered
                a5_2.b.a.a as b5_2
                c5_2.a.get() as Boolean
            }
            else -> {
                j5.b.a.a as k5_2
                l5_2.a.get() as Boolean
            }
        }
    }

    override fun track(i: Int, i2: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    override fun seekMap(seekInfo: SeekInfo) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val INSTANCE: StyleFlagSupplier = StyleFlagSupplier(0)
        @JvmField
        val SECONDARY: StyleFlagSupplier = StyleFlagSupplier(1)
        @JvmField
        val TERTIARY: StyleFlagSupplier = StyleFlagSupplier(2)

        /**
         * Null gives Card, "none" gives None, and the three glass names give Glass. Any other name
         * is matched against each entry's value, and a name no entry matches gives Card.
         */
        @JvmStatic
        fun styleFromName(name: String?): Background {
            return when (name) {
                null -> Background.Card
                "none" -> Background.None
                "glass_dark", "glass", "glass_light" -> Background.Glass
                else -> {
                    Background.entries.firstOrNull { it.value == name } ?: Background.Card
                }
            }
        }
    }
}
