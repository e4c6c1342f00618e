package app.ui2

import app.ui4.OnboardingController
import app.wallpaper5.BrowseEntity
import kotlin.coroutines.Continuation

/** The onboarding controller's page load that fetchScreen runs (kind 5: the categories its categories page offers). */
class ScreenAction(private val controller: OnboardingController, private val completion: Continuation<*>?, private val kind: Int) {
    suspend operator fun invoke(): List<BrowseEntity> = controller.entitlements.loadCategories()
}
