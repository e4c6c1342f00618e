/*
 * Builds a label, a click action and an enabled flag for one button, then hands them to
 * paywallButton. The label comes from selectionState's OnboardingState. Outside the primary step
 * it is a localized string carrying the wall count; in the primary step it is a resource string
 * chosen by firstResult. The click action is a ScrollSettleAction kept across passes and rebuilt
 * only when showPrimary, selectionState, countState, viewModel or canSkip reports a change.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

/**
 * Continue/apply button of the onboarding flow. Before the final step the label reflects the
 * number of picked walls and the button stays disabled until the minimum selection is reached.
 */
class OnboardingContinueButton(
    val selectionState: app.dispatch2.MutableState2,
    val countState: app.dispatch2.MutableState2,
    val viewModel: WallpaperCatalogViewModel,
    val showPrimary: Boolean,
    val canSkip: Boolean,
    val enabled: Boolean,
    val closeAnchorPx: Boolean,
) : (x1.q_2, h1.h0_2, Int) -> Unit {

    override fun invoke(modifier: x1.q_2, composer: h1.h0_2, changed: Int) {
        var dirty = changed
        // When the bits masked by 6 are clear, the modifier is checked: a change sets 4, otherwise
        // 2 is set. For example, changed = 0 with a changed modifier gives dirty = 4.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(modifier)) 4 else 2
        }
        var enabledNow = true
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val showPrimary = this.showPrimary
            val selectionState = this.selectionState
            val label: String
            if (!showPrimary) {
                composer.b0(-211491764)
                // Key ob2_pick_at_least_3 is used until hasMinimumSelection is true. Both keys
                // receive the same count argument.
                val key = if ((selectionState.value as OnboardingState).hasMinimumSelection()) "ob2_continue_selected" else "ob2_pick_at_least_3"
                val count = (selectionState.value as OnboardingState).walls.size.toString()
                label = localizedString(key, arrayOf(Pair("count", count)), composer)
                composer.p(false)
            } else {
                composer.b0(-211486497)
                label = me.r9_2.a(
                    if ((selectionState.value as OnboardingState).firstResult) R.string.first_continue else R.string.battery_apply,
                    composer,
                )
                composer.p(false)
            }
            val primaryChanged = composer.g(showPrimary) or composer.f(selectionState)
            val countState = this.countState
            val countChanged = primaryChanged or composer.f(countState)
            val viewModel = this.viewModel
            val viewModelChanged = countChanged or composer.h(viewModel)
            val canSkip = this.canSkip
            val invalid = viewModelChanged or composer.g(canSkip)
            var onClick = composer.P()
            if (invalid || onClick === h1.k.a) {
                val action = ScrollSettleAction(showPrimary, viewModel, canSkip, selectionState, countState)
                composer.m0(action)
                onClick = action
            }
            val buttonModifier = y2.i0_2.v(modifier, "first-next")
            // The primary step uses the enabled field. Otherwise the button is off while
            // closeAnchorPx is true or the minimum selection is not met, and on in every other
            // case.
            if (showPrimary) {
                enabledNow = enabled
            } else if (closeAnchorPx || !(selectionState.value as OnboardingState).hasMinimumSelection()) {
                enabledNow = false
            }
            paywallButton(label, onClick as () -> Unit, buttonModifier, enabledNow, null, 0.0f, null, composer, 0, 112)
        } else {
            composer.V()
        }
    }
}
