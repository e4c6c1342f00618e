/*
 * Draws the streak card body in one of two modes, chosen by whether the ProBankState's checker
 * reports its key as pro. Non-pro users see the current day out of seven, today's downloads out of
 * six, a seven-bar day strip, a hint line and a progress bar fed by StreakCallbacks. Pro users see
 * the remaining bank time in hours and minutes, a strip of filled days and a watch-ad button
 * backed by ControllerAction. In both modes a header row with title and badge comes first. An
 * ad-loading indicator, an optional error line and a close button built from onClose and
 * TintedContent follow.
 */
package app.ui4

import android.content.Context
import callbacks.StreakCallbacks
import dimens.ScaledUnits
import model.AdState
import model.ProBankState
import model.SessionState
import app.wallpaper5.StreakProgress
import app.pager.MathUtils

class StreakWidget(
    @JvmField val accentColor: Long,
    @JvmField val context: Context,
    @JvmField val controller: StreakController,
    @JvmField val progress: StreakProgress,
    @JvmField val dayCompleted: Boolean,
    @JvmField val onClose: () -> Unit,
    proBankState: h1.y0_2<*>,
    adState: h1.y0_2<*>,
    sessionState: h1.y0_2<*>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The three holders arrive as h1.y0_2 but are stored as h1.o2_2. Only their value is read, and
     * each read is cast to its model type, so a value of another type throws.
     */
    @JvmField val proBankState: h1.o2_2<*> = proBankState
    @JvmField val adState: h1.o2_2<*> = adState
    @JvmField val sessionState: h1.o2_2<*> = sessionState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as e0.a0_2
        val composer = composerArg as h1.h0_2
        val changed = changedArg as Int
        // When bits 0 and 4 of changed give exactly 16 (bit 4 set, bit 0 clear), the second
        // argument is false. For example, changed = 16 gives false, while 17 or 0 gives true. If S
        // returns false, the whole body is replaced by composer.V().
        val notSkippable = (changed and 0x11) != 16
        val skipFlag = changed and 1
        if (composer.S(skipFlag, notSkippable)) {
            val centerVertically = x1.b_2.K
            val startArrangement = e0.i_2.a
            val headerPolicy = e0.x1_2.a(startArrangement, centerVertically, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val emptyModifier = x1.n_2.a
            val headerModifier = x1.a_2.c(composer, emptyModifier)
            val nodeFactory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g.f
            h1.q_2.L(composer, headerPolicy, setMeasurePolicy)
            val setLocalMap = x2.g.e
            h1.q_2.L(composer, localMap, setLocalMap)
            val setKeyHash = x2.g.g
            h1.q_2.L(composer, keyHash, setKeyHash)
            val keyHashUpdate = x2.g.h
            h1.q_2.H(composer, keyHashUpdate)
            val setModifier = x2.g.d
            h1.q_2.L(composer, headerModifier, setModifier)
            // The pro check only picks the title key here. Both b0 keys share the single p(false)
            // below, so keep exactly one b0 on each path.
            val titleBank = proBankState.value as ProBankState
            val title: String
            if (titleBank.proChecker.isPro(titleBank.proKey)) {
                composer.b0(1835299751)
                title = StreakNotificationStrings.localizedString("streak_widget_pro_active", emptyArray(), composer)
            } else {
                composer.b0(1835300898)
                title = StreakNotificationStrings.localizedString("streak_widget_title", emptyArray(), composer)
            }
            composer.p(false)
            val titleModifier = e0.z1_2.a(1.0f)
            val color = accentColor
            WidgetComponents.SectionTitle(title, titleModifier, color, composer, 0, 0)
            val badgeBank = proBankState.value as ProBankState
            // The badge repeats the title's pro test, so the two switch together.
            val badge = if (badgeBank.proChecker.isPro(badgeBank.proKey)) "\u2b50" else "\ud83d\udd25"
            val localTypography = c1.s9_2.a
            c1.y8_2.b(badge, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (composer.j(localTypography) as c1.r9_2).g, composer, 0, 0, 131070)
            composer.p(true)
            val sectionSpacing = 14f
            e0.c_2.h(composer, e0.c2_2.g(emptyModifier, sectionSpacing))
            val statusBank = proBankState.value as ProBankState
            val isPro = statusBank.proChecker.isPro(statusBank.proKey)
            val emptySlot = h1.k.a
            // isPro is computed a third time. It selects the day/download layout or the bank
            // layout, and each path closes its own group with p(false).
            if (!isPro) {
                composer.b0(1778887142)
                val dayRowPolicy = e0.x1_2.a(startArrangement, x1.b_2.L, composer, 48)
                val dayKeyHash = composer.T.hashCode()
                val dayLocalMap = composer.l()
                val dayRowModifier = x1.a_2.c(composer, emptyModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, dayRowPolicy, setMeasurePolicy)
                h1.q_2.L(composer, dayLocalMap, setLocalMap)
                ComposeGroups.applyKeyHash(dayKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                h1.q_2.L(composer, dayRowModifier, setModifier)
                val streak = progress
                val completed = dayCompleted
                // While today is still open, the next day is shown. With currentDay = 3 and not
                // completed, the value is "4" and the caption gets current = 4 and total = 7. When
                // completed, the value is "3" and the caption gets day = 3.
                val dayValue = (if (completed) streak.currentDay else streak.currentDay + 1).toString()
                val dayCaption: String
                if (completed) {
                    composer.b0(980988721)
                    dayCaption = StreakNotificationStrings.localizedString("streak_widget_day_complete",
                        arrayOf("day" to streak.currentDay.toString()), composer)
                    composer.p(false)
                } else {
                    composer.b0(980992011)
                    dayCaption = StreakNotificationStrings.localizedString("streak_widget_day_progress",
                        arrayOf("current" to (streak.currentDay + 1).toString(), "total" to "7"), composer)
                    composer.p(false)
                }
                WidgetComponents.ShowDestination(dayValue, dayCaption, e0.z1_2.a(1.0f), color, ScaledUnits.sp(60),
                    "/ 7", composer, 221184, 0)
                val downloads = streak.downloadsToday
                // The daily target of six is fixed in both the value text and the label arguments.
                // Two downloads give "2/6".
                val downloadsValue = "$downloads/6"
                val downloadsLabel = StreakNotificationStrings.localizedString("streak_widget_downloads_today",
                    arrayOf("current" to downloads.toString(), "total" to "6"), composer)
                WidgetComponents.ShowUsageBars(downloadsValue, un.h_2.T(downloadsLabel, " ", downloadsLabel), null, 0L,
                    composer, 0)
                composer.p(true)
                val blockSpacing = 16f
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, blockSpacing))
                val currentDay = streak.currentDay
                // No day is highlighted once today's goal is done.
                val highlightedDay = if (completed) -1 else currentDay
                val barHeight = 44f
                val dayLabels = (1..7).map { it.toString() }
                // While today is open, drawUsageBars gets currentDay as both the first and second
                // argument. Once today is completed it gets currentDay and -1. Seven labels "1" to
                // "7" are passed.
                WidgetComponents.drawUsageBars(currentDay, highlightedDay, null, barHeight, 0L, dayLabels, composer,
                    24582, 40)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, blockSpacing))
                val statusText: String
                if (completed) {
                    composer.b0(-81133814)
                    statusText = StreakNotificationStrings.localizedString("streak_widget_come_back", emptyArray(),
                        composer)
                } else {
                    composer.b0(-81132620)
                    // Downloads past the target clamp to zero rather than going negative. Eight
                    // downloads give remaining 0, and four give 2.
                    val left = 6 - downloads
                    val remaining = if (left < 0) 0 else left
                    statusText = StreakNotificationStrings.localizedString("streak_widget_download_more",
                        arrayOf("count" to remaining.toString()), composer)
                }
                composer.p(false)
                val bodyStyle = (composer.j(c1.s9_2.a) as c1.r9_2).k
                val localColors = c1.q1_2.a
                c1.y8_2.b(statusText, null, (composer.j(localColors) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, bodyStyle, composer, 0, 0, 131066)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, 10f))
                val streakChanged = composer.f(streak)
                var progressProvider = composer.P()
                // StreakCallbacks(streak, 22) becomes the progress lambda for c1.q5_2.b. It is
                // rebuilt when f reports a new progress object or when nothing is stored yet.
                if (streakChanged || progressProvider === emptySlot) {
                    progressProvider = StreakCallbacks(streak, 22)
                    composer.m0(progressProvider)
                }
                c1.q5_2.b(progressProvider as () -> Float,
                    b2.h_2.b(e0.c2_2.g(e0.c2_2.e(emptyModifier, 1.0f), 6f), m0.e_2.a), color,
                    (composer.j(localColors) as c1.p1_2).H, 1, 0.0f, null, composer, 0, 96)
                composer.p(false)
            } else {
                composer.b0(1777813426)
                // The remaining millis are split into whole hours and leftover minutes. For
                // 9,000,000 ms this gives 2 h and 150 % 60 = 30 min, shown as "2h 30m". The same
                // text fills the time argument of the caption.
                val hours = (proBankState.value as ProBankState).remainingMillis() / 3600000
                val minutes = (proBankState.value as ProBankState).remainingMillis() / 60000 % 60
                val timeLabel = "${hours}h ${minutes}m"
                val timeArgument = "${hours}h ${minutes}m"
                WidgetComponents.ShowDestination(timeLabel,
                    StreakNotificationStrings.localizedString("streak_widget_time_remaining",
                        arrayOf("time" to timeArgument), composer),
                    null, color, ScaledUnits.sp(52), null, composer, 24576, 36)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, sectionSpacing))
                c1.y8_2.b(StreakNotificationStrings.localizedString("streak_widget_pro_benefits", emptyArray(), composer),
                    null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.j(localTypography) as c1.r9_2).k, composer, 0, 0, 131070)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, sectionSpacing))
                // The bank holds at most seven days (604800000 ms).
                val filledDays = (MathUtils.clamp(
                    (proBankState.value as ProBankState).remainingMillis().toFloat() / 604800000L, 0.0f, 1.0f) * 7).toInt()
                // filledDays is the bank's fraction of seven days times seven, truncated. For 3.5
                // days (302,400,000 ms) this gives 0.5 * 7 = 3, and a full or over-full bank gives
                // 7. The second argument is capped at 6.
                WidgetComponents.drawUsageBars(filledDays, if (filledDays > 6) 6 else filledDays, null, 36f, 0L, null,
                    composer, 24582, 104)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, 18f))
                val actionText: String
                // At or above seven days, the button text switches to the bank-full message with
                // max "7d". The same limit disables the button below.
                if ((proBankState.value as ProBankState).remainingMillis() >= 604800000L) {
                    composer.b0(-81174919)
                    actionText = StreakNotificationStrings.localizedString("streak_widget_bank_full",
                        arrayOf("max" to "7d"), composer)
                } else {
                    composer.b0(-81173335)
                    actionText = StreakNotificationStrings.localizedString("streak_widget_watch_ad", emptyArray(),
                        composer)
                }
                composer.p(false)
                val hostContext = context
                val contextChanged = composer.h(hostContext)
                val streakController = controller
                val inputsChanged = contextChanged or composer.h(streakController)
                var watchAdAction = composer.P()
                // ControllerAction(context, controller, 12) is reused unless h reports that either
                // captured object changed or nothing is stored yet.
                if (inputsChanged || watchAdAction === emptySlot) {
                    watchAdAction = ControllerAction(hostContext, streakController, 12)
                    composer.m0(watchAdAction)
                }
                // The button is enabled only when no ad is loading, the session is not busy and
                // the bank is below seven days. Any one of these conditions failing disables it.
                WidgetComponents.ShowPromo(actionText, watchAdAction as () -> Unit, e0.c2_2.e(emptyModifier, 1.0f),
                    !(adState.value as AdState).isLoading && !(sessionState.value as SessionState).isBusy
                        && (proBankState.value as ProBankState).remainingMillis() < 604800000L,
                    null, 0.0f, null, composer, 384, 112)
                composer.p(false)
            }
            // This and the error check run after both modes. While the ad loads they add a spacer
            // and an indicator. An error line appears when either the ad state or the bank state
            // reports an error.
            if ((adState.value as AdState).isLoading) {
                composer.b0(1780464577)
                e0.c_2.h(composer, e0.c2_2.g(emptyModifier, 10f))
                c1.q5_2.c(e0.c2_2.e(emptyModifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
            } else {
                composer.b0(1780545301)
            }
            composer.p(false)
            // Both branches open one group with b0 and close it with p(false), so the group count
            // stays balanced whichever state is shown.
            if (!(adState.value as AdState).hasError && !(proBankState.value as ProBankState).hasError) {
                composer.b0(1780698069)
                composer.p(false)
            } else {
                composer.b0(-81108962)
                c1.y8_2.b(StreakNotificationStrings.localizedString("something_went_wrong_try_again", emptyArray(),
                    composer),
                    e0.c_2.D(emptyModifier, 0.0f, 8f, 0.0f, 0.0f, 13), (composer.j(c1.q1_2.a) as c1.p1_2).w, 0L, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136)
                composer.p(false)
            }
            val closeModifier = e0.c_2.D(emptyModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
            val noPadding = 0f
            val contentPadding = e0.t1_2(noPadding, noPadding, noPadding, noPadding)
            // The close button's content is TintedContent in the accent color, wrapped by r1.i_2.d
            // with a fixed key. onClose goes in as the first argument to c1.s5_2.n, and the
            // content padding is zero on all sides.
            val closeContent = r1.i_2.d(1057517040, TintedContent(color, 1), composer)
            c1.s5_2.n(onClose, closeModifier, false, null, null, contentPadding, closeContent, composer, 817889328, 380)
        } else {
            composer.V()
        }
        return Unit
    }
}
