// Stand-ins for Coil 2's internal helpers (coil.util / coil.request, internal to coil-base, so
// not reachable from here): the hardware bitmap policies, the system callbacks that track the
// network, the device block list, the transformation configs and the inexact-size rule.
package support

import android.graphics.Bitmap
import coil.size.Precision
import coil.size.ViewSizeResolver
import request.LoadRequest
import sizing.PixelSize

/** Coil's HardwareBitmapService: whether hardware bitmaps may be decoded now. */
abstract class HardwareBitmapPolicy {
    abstract fun allowHardwareMainThread(size: PixelSize): Boolean
    abstract fun allowHardwareWorkerThread(): Boolean
}

/** API 26 and 27: hardware bitmaps only on worker threads, where file descriptors can be checked. */
class LimitedHardwareBitmapPolicy : HardwareBitmapPolicy() {
    override fun allowHardwareMainThread(size: PixelSize) = true
    /** Refused while the process holds many file descriptors, as each hardware bitmap takes one. */
    override fun allowHardwareWorkerThread() = (java.io.File("/proc/self/fd").list()?.size ?: 0) < 750
}

/** Coil's SystemCallbacks: the network observer and whether the device is online. */
class DeviceCallbacks {
    /** The stand-in has no network observer, so the device counts as online. */
    @JvmField var online = true
    fun registerNetworkObserver() = Unit
}

/** Coil's device list of models whose hardware bitmaps are broken. */
object DeviceQuirks {
    @JvmField val HARDWARE_BLOCKLISTED = false
}

/** Configs that transformations can draw into. */
object BitmapConfigs {
    @JvmField val VALID_TRANSFORMATION_CONFIGS: Set<Bitmap.Config> = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}

object Requests {
    /** A request may get a larger image than asked unless its precision is exact. */
    @JvmStatic fun allowInexactSize(request: LoadRequest): Boolean = when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        Precision.AUTOMATIC -> request.sizeResolver is ViewSizeResolver<*>
    }
}
