package app.wallpaper3

import access.DisplayInfo
import access.NormalizedRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The multi-crop's focus crop: one cut for every screen shape, and each screen's cut of it. */
class FocusCropperTest {
    private val phone = DisplayInfo(900, 2000)
    private val unfolded = DisplayInfo(1800, 2000)

    @Test fun theWidestShapeSetsTheCropAndEachScreenIsCutAroundTheFocalPoint() {
        // A 3000 x 2000 image with its focal point at 70 % of the width.
        val focus = FocusCropper.findFocusRegion(3000, 2000, 0.7f, 0.5f, 1f, listOf(phone, unfolded))!!
        // The unfolded screen's shape (0.9) is cut at full height: 1800 wide, centred on x = 2100.
        assertEquals(1200f / 3000, focus.crop.left, 1e-4f)
        assertEquals(3000f / 3000, focus.crop.right, 1e-4f)
        assertEquals(0f, focus.crop.top, 1e-4f)
        assertEquals(NormalizedRect(0, 0, 1800, 2000), focus.cuts[unfolded])
        // The phone's 900-wide cut is centred on the focal point inside the crop (x = 900).
        assertEquals(NormalizedRect(450, 0, 1350, 2000), focus.cuts[phone])
        assertEquals(listOf(phone, unfolded), focus.cuts.keys.toList())
        // An image of the widest screen's own shape is cut whole, where 281 / (281 / 500f) comes out above 500.
        val tile = DisplayInfo(281, 500)
        assertEquals(NormalizedRect(0, 0, 281, 500), FocusCropper.findFocusRegion(281, 500, 0.5f, 0.5f, 1f, listOf(tile, DisplayInfo(200, 500)))!!.cuts[tile])
    }

    @Test fun screensOfOneShapeOrTooWideForTheImageGetNoFocusCrop() {
        assertNull(FocusCropper.findFocusRegion(3000, 2000, 0.5f, 0.5f, 1f, listOf(phone)))
        assertNull(FocusCropper.findFocusRegion(3000, 2000, 0.5f, 0.5f, 1f, listOf(phone, DisplayInfo(450, 1000))))
        // A 3.2 : 1 screen is more than twice as wide as a 1.5 : 1 image.
        assertNull(FocusCropper.findFocusRegion(3000, 2000, 0.5f, 0.5f, 1f, listOf(phone, DisplayInfo(3200, 1000))))
        assertThrows(IllegalArgumentException::class.java) { FocusCropper.findFocusRegion(0, 2000, 0.5f, 0.5f, 1f, listOf(phone, unfolded)) }
    }
}
