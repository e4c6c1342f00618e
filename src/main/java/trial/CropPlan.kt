package trial

import android.graphics.Rect
import android.util.Size

/** One crop of the canvas for each screen size, in canvas pixels. */
data class CropPlan(val cropsBySize: Map<Size, Rect>)
