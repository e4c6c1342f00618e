package attribution

import android.util.Log
import com.google.android.gms.internal.ads.w7_2

// Plain stand-in for the install-attribution SDK (not rebuilt): ad revenue goes to the log,
// nothing is sent.
class AttributionManager {
    fun logAdRevenue(revenue: w7_2, format: String, unitId: String) {
        Log.i("Attribution", "ad revenue ${revenue.c} ${revenue.d} $format $unitId")
    }
}
