/*
 * Decides whether the streak-extension offer applies to pageId by reading the screen, account and
 * streak state from viewModel each time it is called. invoke returns false at the first failed
 * check. It returns true only for a non-premium screen with no lifetime access, a StreakPro plan
 * and an active streak both tied to pageId, and an end time close enough to now.
 */
package app.ui4

import app.wallpaper5.AccountState
import model.StreakStatus
import subscription.PlanType

class ExtendStreakEligibility(
    val viewModel: WallpaperCatalogViewModel,
    val pageId: String,
) : kotlin.jvm.internal.k(
    0,
    kotlin.jvm.internal.m_2::class.java,
    "eligible",
    "extendStreak\$eligible(Lone4studio/wallpaper/one4wall/ui/One4WallViewModel;Ljava/lang/String;)Z",
    0,
), () -> Boolean {
    override fun invoke(): Boolean {
        val accountRepository = viewModel.accountRepository
        val streakRepository = viewModel.streakRepository
        val account = accountRepository.state.a.value as AccountState
        val now = System.currentTimeMillis()
        val uiState = viewModel.uiState
        if ((uiState.a.value as ScreenState).isPremium) return false
        if (account.hasLifetimeAccess) return false
        val plan = account.plan
        if (plan.wallpaperId != pageId || plan.type != PlanType.StreakPro) return false
        val status = streakRepository.status.a
        if ((status.value as StreakStatus).wallpaperId != pageId ||
            !(status.value as StreakStatus).period.isActive(now)
        ) {
            return false
        }
        // A null endsAt counts as 0, so the difference is negative and the check passes. If endsAt
        // is three days ahead, 259200000 < 604800000, so the result is true.
        val endsAt = (status.value as StreakStatus).period.endsAt
        // Only within the last seven days before the streak ends
        return (endsAt ?: 0L) - now < 604800000L
    }
}
