/*
 * Holds onboarding inputs and maps them to a route label; displayTheme falls back to "standard"
 * when theme is null.
 */
package app.wallpaper5

data class OnboardingEligibility(
    val fresh: Boolean,
    val theme: String?,
    val signedIn: Boolean,
    val pro: Boolean,
    val deepLink: Boolean,
    val measurable: Boolean,
    val displayTheme: String = theme ?: "standard",
) {
    /**
     * The first matching branch wins, so a fresh user who is both signed in and pro routes to
     * "signed_in"; null only for a fresh, measurable, standard-theme user.
     */
    fun route(): String? = when {
        !fresh -> "returning"
        signedIn -> "signed_in"
        pro -> "pro"
        deepLink -> "deep_link"
        !measurable -> "measurement"
        theme == null -> "attribution_pending"
        theme != "standard" -> "campaign"
        else -> null
    }
}
