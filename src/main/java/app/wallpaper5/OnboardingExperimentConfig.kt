/*
 * Holds the onboarding experiment settings. The companion map gives each setting key its fallback:
 * the variant key is "off", and enroll and abort are false.
 */
package app.wallpaper5

data class OnboardingExperimentConfig(
    val variant: String,
    val revision: String,
    val remote: Boolean,
    val enroll: Boolean,
    val abort: Boolean,
) {
    companion object {
        val defaults = mapOf(
            "onboarding_first_result_android" to "off",
            "onboarding_first_result_revision" to "",
            "onboarding_first_result_enroll" to false,
            "onboarding_first_result_abort" to false,
        )
    }
}
