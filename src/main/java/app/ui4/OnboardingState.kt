package app.ui4

import app.wallpaper5.ArmType
import app.wallpaper5.BrowseEntity
import app.wallpaper5.LookType
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import org.json.JSONObject

data class OnboardingState(
    val personalArm: ArmType? = null,
    val personalLook: LookType = LookType.Original,
    val personalSurface: WallpaperDestination = WallpaperDestination.Lock,
    @JvmField val offerDismissed: Boolean = false,
    val freeOnly: Boolean = false,
    val firstResult: Boolean = false,
    val visible: Boolean = false,
    val preview: Boolean = false,
    val theme: String = "standard",
    @JvmField val style: JSONObject? = null,
    @JvmField val page: Int = 0,
    @JvmField val selected: Set<String> = emptySet(),
    @JvmField val categories: List<BrowseEntity> = emptyList(),
    @JvmField val walls: List<Wallpaper> = emptyList(),
    val live: List<Wallpaper> = emptyList(),
    val count: Int? = null,
    @JvmField val giftSaved: Boolean = false,
    @JvmField val gift: Wallpaper? = null,
    @JvmField val giftApplied: Boolean = false,
    @JvmField val loading: Boolean = false,
    @JvmField val applying: Boolean = false,
    val error: String? = null,
    val landing: JSONObject? = null,
    val landingTab: String = "Daily",
    val trialShownOwner: String? = null,
    val trialDeclinedOwner: String? = null,
) {
    /** Onboarding is loading or applying, so its actions wait. */
    @JvmField val busy: Boolean = loading || applying

    // The names OnboardingScreen reads the same state by: the page, the picks, a flow's key (its
    // theme and arm, so each flow keeps its own scroll), and whether the last page is reached.
    @JvmField val step: Int = page
    @JvmField val selections: Set<String> = selected
    @JvmField val flowKey: String = theme + "/" + personalArm
    @JvmField val completed: Boolean = page >= columnCount()

    /** The gift row's save label's name for [giftSaved] (SettingsScreenContent kind 8). */
    val isSaved: Boolean get() = giftSaved

    /** The index of the last page: one progress bar stands for each page up to it. */
    fun lastStepIndex(): Int = columnCount()

    fun hasPersonalArm(): Boolean = personalArm != null

    /**
     * Precedence differs from rowCount: firstResult ties with a custom theme here but with the arm
     * there. Grids come out as 5x4 (arm), 4x4 (first result), 4x3 (custom theme only), 7x5
     * (default).
     */
    fun columnCount(): Int = when {
            hasPersonalArm() -> 5
            hasCustomTheme() || firstResult -> 4
            else -> 7
        }

    fun rowCount(): Int = when {
            hasPersonalArm() || firstResult -> 4
            hasCustomTheme() -> 3
            else -> 5
        }

    /**
     * With a personal arm one pick is enough; otherwise at least three are required.
     */
    fun hasMinimumSelection(): Boolean = selected.size >= if (hasPersonalArm()) 1 else 3

    /**
     * Any theme other than the default "standard" counts as custom.
     */
    fun hasCustomTheme(): Boolean = theme != "standard"
}
