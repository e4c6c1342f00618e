/*
 * Pairs a typeface with a flag requesting synthetic bold rendering.
 */
package widget

import android.graphics.Typeface

data class WidgetTypeface(val typeface: Typeface, val fakeBold: Boolean)
