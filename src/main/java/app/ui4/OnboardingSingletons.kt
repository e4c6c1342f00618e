package app.ui4

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/** The lowered composable lambdas that OnboardingPage's buttons take as their labels. */
object OnboardingSingletons {
    /** The gift row's skip ("first-skip"). */
    @JvmField val skipContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(LocalizedStrings.localizedString("ob2_gift_skip")) } }, false)

    /** The categories page's button that goes on with the categories that loaded, fewer than three. */
    @JvmField val addContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(LocalizedStrings.localizedString("ob2_continue")) } }, false)

    /** The gift row's save ("first-save"): saved once the onboarding's gift is in Downloads. */
    @JvmStatic fun saveContent(state: h1.y0_2<*>): Any = { _: Any?, c: Any?, _: Any? ->
        (c as h1.h0_2).call { Text(stringResource(if ((state.value as OnboardingState).giftSaved) R.string.first_saved else R.string.first_save)) }
    }
}
