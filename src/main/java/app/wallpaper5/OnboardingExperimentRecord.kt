/*
 * Holds one onboarding experiment record and decides whether it is consistent enough to count for
 * the first-result experiment. The check combines fixed schema and revision values, allowed step
 * and theme names, timestamp ordering, and rules tying the arm to exposure, outcome and abort
 * flags.
 */
package app.wallpaper5

import core.ExperimentArm

data class OnboardingExperimentRecord(
    @JvmField val schema: Int,
    @JvmField val arm: ExperimentArm,
    @JvmField val revision: String,
    @JvmField val source: String,
    @JvmField val theme: String,
    @JvmField val committedAt: Long,
    @JvmField val exposedAt: Long?,
    @JvmField val step: String,
    @JvmField val page: Int,
    @JvmField val styles: Set<String>,
    @JvmField val wallpaperId: String?,
    @JvmField val result: Boolean,
    @JvmField val selectionCompleted: Boolean,
    @JvmField val offerShown: Boolean,
    @JvmField val completed: Boolean,
    @JvmField val aborted: Boolean,
) {
    /**
     * A record counts as exposed only when its arm is not Fallback and it has an exposure time.
     */
    val isExposed: Boolean get() = arm != ExperimentArm.Fallback && exposedAt != null
    /**
     * Every condition must hold. For example, a Fallback record must have no exposedAt, which
     * means isExposed is false, so it cannot carry result = true or aborted = true.
     */
    fun qualifiesForFirstResult(): Boolean {
        // An exposure time may be missing, but if present it must not precede committedAt. Page
        // must lie in 0..9.
        return schema == 1 && revision == "first_result_1" && committedAt >= 0 &&
            page in 0..9 && step in VALID_STEPS && (exposedAt == null || exposedAt >= committedAt) &&
            theme in VALID_THEMES && (arm == ExperimentArm.Fallback || source == "remote") &&
            (arm != ExperimentArm.Fallback || exposedAt == null) && (!result || isExposed) &&
            (!aborted || (completed && isExposed && arm == ExperimentArm.FirstResult))
    }
    companion object {
        /**
         * Step and theme values are matched against these sets exactly, including case.
         */
        val VALID_STEPS = setOf("welcome", "categories", "themes", "widgets", "ai", "collection", "gift", "offer", "notifications", "finish", "style", "wallpaper", "preview", "result")
        val VALID_THEMES = setOf("standard", "live", "anime", "dark", "aesthetic", "ai", "sports", "threeD", "fourK", "competitor", "ios")
    }
}
