/*
 * Checks that invoking a ThemeAction sets the dialog state when its first flag is true or the
 * placement's asset is "bear"; with a false flag and another asset it calls the passed callback
 * once and leaves the dialog closed.
 */
package app.ui4

import androidx.compose.runtime.mutableStateOf
import app.wallpaper5.BatteryPlacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The battery screen's apply (ThemeAction kind 0): the bear is free, another sticker asks a free user to go Pro. */
class BatteryApplyRuleTest {
    @Test fun onlyTheBearOrAProUserReachesTheDestinations() {
        var proOpened = 0
        val placement = mutableStateOf(BatteryPlacement(asset = "cat"))
        val dialog = mutableStateOf(false)
        ThemeAction(false, { proOpened++ }, placement, dialog).invoke()
        assertEquals(1, proOpened)
        assertFalse(dialog.value)
        ThemeAction(true, { proOpened++ }, placement, dialog).invoke()
        assertTrue(dialog.value)
        // Resetting the dialog here means the true asserted below can only come from the bear
        // call, not from the Pro call before it.
        dialog.value = false
        placement.value = BatteryPlacement(asset = "bear")
        ThemeAction(false, { proOpened++ }, placement, dialog).invoke()
        assertTrue(dialog.value)
        assertEquals(1, proOpened)
    }
}
