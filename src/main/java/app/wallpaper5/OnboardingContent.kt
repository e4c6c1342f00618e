/*
 * Immutable holder pairing two wallpaper lists with a count that may be absent.
 */
package app.wallpaper5

data class OnboardingContent(
    val walls: List<Wallpaper>,
    val live: List<Wallpaper>,
    val count: Int?
)
