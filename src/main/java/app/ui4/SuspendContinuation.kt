/*
 * Continuation object for SettingsViewModel.update: invokeSuspend stores the incoming result,
 * marks label and calls update again with this object, which also carries the spilled fields.
 */
package app.ui4

import app.wallpaper5.ListItem

class SuspendContinuation(val viewModel: SettingsViewModel, completion: en.c_2?) :
    en.c_2(completion) {

	var spilledInt0: Int = 0
	var spilledInt1: Int = 0
	var spilledInt2: Int = 0
	var spilledInt3: Int = 0
	var spilledInt4: Int = 0
	var spilledInt5: Int = 0
	var spilledUiState: SettingsUiState? = null
	var spilledItem: ListItem? = null
	var spilledList: List<*>? = null
	var spilledFirstRef: kotlin.jvm.internal.a0_2? = null
	var spilledSecondRef: kotlin.jvm.internal.a0_2? = null
	var result: Any? = null
	var label: Int = 0


	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647.
		label = label or Int.MIN_VALUE
		return SettingsViewModel.update(viewModel, 0, this)
	}
}
