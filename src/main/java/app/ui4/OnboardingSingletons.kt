package app.ui4

import androidx.compose.material3.Text

/** The lowered composable lambdas that OnboardingPage's buttons take as their labels. */
object OnboardingSingletons {
    /** The gift row's skip ("first-skip"). */
    @JvmField val skipContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(LocalizedStrings.localizedString("ob2_gift_skip")) } }, false)

    /** The categories page's button that goes on with the categories that loaded, fewer than three. */
    @JvmField val addContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(LocalizedStrings.localizedString("ob2_continue")) } }, false)
}
