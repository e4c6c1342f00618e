/*
 * Passes all nine constructor values unchanged, plus p2, to SettingsComposables.BottomSheetBody
 * when S accepts the p3 bits, and otherwise only calls V; either way it returns xm.b0_2.a.
 */
package app.ui4

import app.wallpaper5.SheetTarget

class ModalBottomSheetContent(
    val state: SheetTarget,
    val enabled: Boolean,
    val dismissible: Boolean,
    val skipHalfExpanded: Boolean,
    val fullScreen: Boolean,
    val onDismiss: mn.a_2,
    val onSettle: mn.a_2,
    val onSelect: mn.a_2,
    val onLabel: mn.a_2,
) : mn.f_2 {

	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
			p1 as e0.a0_2
			p2 as h1.h0_2
			p3 as Int
			if (p2.S(p3 and 1, (p3 and 0x11) != 16)) {
			SettingsComposables.BottomSheetBody(state, enabled, dismissible, skipHalfExpanded, fullScreen, onDismiss, onSettle, onSelect, onLabel, p2, 0)
			} else {
				p2.V()
			}
			return xm.b0_2.a
	}

}
