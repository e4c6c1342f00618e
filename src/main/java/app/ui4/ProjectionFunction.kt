/*
 * Maps one argument to a result according to type. Branches 0, 2, 3, 4, 6 and 10 return a String,
 * key, id or field taken from the argument. Branches 1, 8 and 9 only cast the argument, and branch
 * 5 calls c(0.3f) on it; all four return xm.b0_2.a. Branch 7 passes two packed sets of position,
 * size and corner values to g2.d_2.C, and the default branch builds widget.WidgetSettings from a
 * list. An argument of the wrong type for the chosen branch throws ClassCastException.
 */
package app.ui4

import app.wallpaper5.Entry
import app.wallpaper5.ItemWrapper

class ProjectionFunction(val type: Int) : mn.c_2 {

	override fun invoke(p1: Any?): Any? {
		when (type) {
		    0 -> {
		        val it = p1 as String
		        return it
		    }
		    1 -> {
		        p1 as d2.b_2
		        return xm.b0_2.a
		    }
		    2 -> {
		        p1 as ItemWrapper
		        // Returns the name of item.kind rather than the value itself.
		        val result = p1.item.kind
		            return result.name
		    }
		    3 -> {
		        p1 as ItemWrapper
		        val key = p1.item.key
		        return key
		    }
		    4 -> {
		        p1 as Entry
		        return p1.id
		    }
		    5 -> {
		        p1 as e2.x0_2
		        p1.c(0.3f)
		        return xm.b0_2.a
		    }
		    6 -> {
		        p1 as KeyedEntry
		        return p1.key
		    }
		    7 -> {
		        p1 as g2.d_2
		        val color = e2.z_2.c
		        val left = p1.e0(13f)
		        val twoDp = 2f
		        val top = p1.e0(twoDp)
		        // x in the high 32 bits, y in the low 32 bits
		        val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
		        val width = p1.e0(28f)
		        val height = p1.e0(12f)
		        val widthBits = width.toRawBits().toLong()
		        // Same packing as topLeft, written in the other order, so width goes in the high
		        // 32 bits and height in the low 32 bits.
		        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
		        val radius = p1.e0(3f)
		        // The corner argument repeats the radius bits in both halves, so for raw bits r it
		        // is (r shl 32) or r, giving equal x and y values.
		        g2.d_2.C(p1, color, topLeft, size,
		            (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
		            null, 240)
		        val secondLeft = p1.e0(42f)
		        val secondTop = p1.e0(6f)
		        val secondTopLeft = (secondLeft.toRawBits().toLong() shl 32) or (secondTop.toRawBits().toLong() and 0xffffffffL)
		        val secondWidth = p1.e0(twoDp)
		        val secondHeight = p1.e0(4f)
		        val secondSize = (secondWidth.toRawBits().toLong() shl 32) or (secondHeight.toRawBits().toLong() and 0xffffffffL)
		        val secondRadius = p1.e0(1f)
		        g2.d_2.C(p1, color, secondTopLeft, secondSize,
		            (secondRadius.toRawBits().toLong() shl 32) or (secondRadius.toRawBits().toLong() and 0xffffffffL),
		            null, 240)
		        return xm.b0_2.a
		    }
		    8 -> {
		        p1 as f3.a0_2
		        return xm.b0_2.a
		    }
		    9 -> {
		        p1 as f3.a0_2
		        return xm.b0_2.a
		    }
		    10 -> {
		        p1 as xm.l_2
		        return p1.a
		    }
		    else -> {
		        // Expects at least eight entries. Indices 0 to 3 are String keys resolved by the
		        // four widget lookups, and indices 4 to 7 are Booleans passed on in order. A
		        // shorter list throws IndexOutOfBoundsException.
		        p1 as List<*>
		        val layout = widget.ColorScheme.paletteForKey(p1[0] as String)
		        val color = widget.Background.forKey(p1[1] as String)
		        val is24Hour = widget.FontFamily.fontForKey(p1[2] as String)
		        val textStyle = widget.FontWeight.forKey(p1[3] as String)
		        val noBlinking = p1[4] as Boolean
		        val forceDark = p1[5] as Boolean
		        val counting = p1[6] as Boolean
		        val typeText = p1[7] as Boolean
		        return widget.WidgetSettings(layout, color, is24Hour, textStyle, noBlinking, forceDark, counting, typeText)
		    }
		}
	}
}
