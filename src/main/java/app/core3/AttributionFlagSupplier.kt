/*
 * Returns one of two Boolean flag values chosen by the constructor id. As a ModulePolicy it picks
 * a module source from a resolver, trying the local version before the remote one. The companion
 * keeps shared instances for ids 0 and 1 and two static helpers: one marshals an ItemList plus a
 * timestamp into Parcel bytes, and the other maps a theme name to a ColorScheme.
 */
package app.core3

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import collect.ItemList
import com.google.android.gms.internal.measurement.h4
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import media.BundleFunction
import module.ModulePolicy
import module.ModuleVersions
import policy.SelectionResult
import widget.ColorScheme

class AttributionFlagSupplier(@JvmField val id: Int) : ValueSupplier, ModulePolicy {

    /**
     * Only id 0 takes the first branch and touches FlagRegistry. Both branches cast their result
     * to Boolean, so a value of any other type throws ClassCastException.
     */
    override fun get(): Any? {
        return when (id) {
            0 -> {
                // Touches the registry so its static state is initialized first.
                FlagRegistry.registered
                u4_2.b.get()
                w4_2.a.b(4, true, "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once").get() as Boolean
            }
            else -> {
                h4.b.a.a as i4_2
                j4_2.a.get() as Boolean
            }
        }
    }

    /**
     * A non-zero local version gives selection -1, and the remote version is then never queried.
     * Otherwise a non-zero remote version gives 1. For example, local 3 gives -1, and local 0 with
     * remote 5 gives 1. When both are 0, selection keeps the value SelectionResult starts with.
     */
    override fun select(context: Context, name: String, resolver: ModuleVersions): SelectionResult {
        return SelectionResult().also { result ->
            result.localVersion = resolver.getLocalVersion(context, name)
            if (result.localVersion != 0) {
                result.selection = -1
            } else {
                result.remoteVersion = resolver.getRemoteVersion(name, true, context)
                if (result.remoteVersion != 0) {
                    result.selection = 1
                }
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE: AttributionFlagSupplier = AttributionFlagSupplier(0)
        @JvmField
        val SECONDARY: AttributionFlagSupplier = AttributionFlagSupplier(1)

        /**
         * Every converted item must come back as a Bundle or the cast throws. The bytes are taken
         * before recycle, because recycle returns the Parcel to its pool. An empty list still
         * produces a bundle under "c".
         */
        @JvmStatic
        fun toParcelBytes(items: ItemList, time: Long): ByteArray {
            val apply = BundleFunction(10)
            val list = ArrayList<Bundle>(items.size())
            var i = 0
            val size = items.size()
            while (i < size) {
                list.add(apply.apply(items.get(i)) as Bundle)
                i++
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list)
            bundle.putLong("d", time)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val marshall = parcel.marshall()
            parcel.recycle()
            return marshall
        }

        /**
         * Null and the three dark names give Ink, and the three light names give Paper. Any other
         * name is matched against each entry's value and falls back to Ink.
         */
        @JvmStatic
        fun themeFromName(name: String?): ColorScheme {
            return when (name) {
                null -> ColorScheme.Ink
                "light", "glass_light", "minimal_light" -> ColorScheme.Paper
                "glass_dark", "dark", "minimal_dark" -> ColorScheme.Ink
                else -> {
                    ColorScheme.entries.firstOrNull { it.value == name } ?: ColorScheme.Ink
                }
            }
        }
    }
}
