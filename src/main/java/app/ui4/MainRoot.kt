package app.ui4

import access.LayoutInfo
import access.NavLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wallpaper5.AppUpdateNotice
import app.wallpaper5.PendingPromotion
import cyvinix.wallpaper.one4wall.One4WallApplication
import h1.y0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import cyvinix.wallpaper.one4wall.R

/**
 * The main screen's root, set by MainActivity: creates the states the shell takes (the app state,
 * onboarding, the editor, the account, ads, the update notice, promotions, the pro link, news, the
 * tabs' saved states, the layout of this window) and hands them to the shell, PaywallScreen.
 */
@Composable
fun MainRoot(activity: ComponentActivity, viewModel: WallpaperCatalogViewModel) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val app = activity.application as One4WallApplication
        val compact = maxWidth < 600.dp
        val layout = remember(compact) { LayoutInfo(if (compact) NavLayout.BottomPill else NavLayout.SideRail) }
        val uiState = viewModel._state.asMutableState()
        val onboarding = viewModel.onboardingController.state.asReadState()
        val creation = viewModel.creations.state.asReadState()
        val account = viewModel.billing.state.asReadState()
        // The ads' state: a full-screen ad on screen holds the shell's prompts back.
        val ads = app.adManager.stateFlow.asMutableState()
        val messageVisible = app.pushInitializer.messageVisible.asMutableState()
        @Suppress("UNCHECKED_CAST")
        val update = (viewModel.wallpaperDownloader.state as StateFlow<AppUpdateNotice?>).asReadState()
        // Offers and news are for users on the free plan, once the onboarding of a first start is done
        // (the shell draws its dialogs over the onboarding, which takes the tabs' place).
        val free = remember { derivedStateOf { uiState.value.access.isConfirmedFree && !onboarding.value.visible } }
        val pending = viewModel.pendingPromotion.asMutableState()
        val promotion = remember { mutableStateOf<PendingPromotion?>(null) }
        val proLink = viewModel.proLink.asMutableState()
        val news = viewModel.wallpaperCache.current.asMutableState()
        val sale = viewModel.sale.asMutableState()
        val snackbar = remember { SnackbarHostState() }
        // A hide offers its undo in the snackbar; a newer hide replaces the one shown.
        LaunchedEffect(snackbar) {
            viewModel.hiddenUndo.collectLatest { undo ->
                if (undo == null) return@collectLatest
                val result = snackbar.showSnackbar(app.getString(R.string.wallpaper_hidden), app.getString(R.string.undo), duration = SnackbarDuration.Short)
                if (result == SnackbarResult.ActionPerformed) viewModel.undoHide(undo) else viewModel.hiddenUndo.compareAndSet(undo, null)
            }
        }
        // The view model's messages (showMessage) show in the snackbar and are then cleared, as the first commit's
        // showPendingMessage does; an open detail shows them itself, under its actions.
        val message = uiState.value.message.takeIf { uiState.value.selected == null }
        LaunchedEffect(message) {
            if (message != null) {
                snackbar.showSnackbar(message)
                viewModel.showMessage(null)
            }
        }
        val holder = rememberSaveableStateHolder()
        val tabStates = remember(holder) { u1.e_2(holder) }
        // A waiting promotion opens once the window has focus and no update notice or busy account is in the way.
        val allowed = update.value == null && !account.value.isBusy
        LaunchedEffect(pending.value, free.value, allowed, news.value) {
            FocusPollTask(free.value, allowed, activity, pending, promotion, news, viewModel)
        }
        // Push in-app messages pause while the onboarding, news, a promotion or an update notice is in the way.
        val messagesEnabled = !onboarding.value.visible
        LaunchedEffect(messagesEnabled, news.value, pending.value, account.value, update.value) {
            InAppMessagesPauseAction(app.pushInitializer, messagesEnabled, y0_2.of(news), y0_2.of(pending), y0_2.of(account), y0_2.of(uiState), y0_2.of(update)).invoke()
        }
        // The news dialog and the sale pill show on both layouts (the pill keeps clear of the side rail); on a wide
        // window a news item that never showed held the promotions and the in-app messages back.
        val shell = PaywallScreen(
            viewModel, proLink.value != null, true, y0_2.of(uiState), y0_2.of(onboarding), y0_2.of(account),
            y0_2.of(ads), y0_2.of(messageVisible), y0_2.of(update), y0_2.of(free.asReadState()), y0_2.of(creation),
            activity, y0_2.of(promotion), free.value, y0_2.of(proLink), y0_2.of(news), layout, maxWidth.value,
            snackbar, tabStates, null, y0_2.of(pending), y0_2.of(sale),
        )
        @Suppress("UNCHECKED_CAST")
        (shell as (Any?, Any?) -> Any?)(h1.h0_2(currentComposer), 0)
        // The reward-unlock sheet of a locked Pro wallpaper (the detail's apply, where rewarded ads may be shown).
        val rewardTarget = viewModel.rewardSheet.collectAsState().value
        if (rewardTarget != null) {
            val reward = viewModel.rewards.state.collectAsState().value
            val unlocked = uiState.value.isUnlocked(rewardTarget)
            LaunchedEffect(unlocked) { if (unlocked) viewModel.closeRewardUnlock() }
            ScreenContent(
                reward, viewModel.rewards.owner() != null, ads.value.busy, account.value.transactionInFlight, ads.value.failed,
                { viewModel.signIn(activity) }, { viewModel.watchRewardedAd(activity, rewardTarget) },
                { viewModel.rewards.selectWallpaper(rewardTarget.resolveAccessId()) },
                { viewModel.closeRewardUnlock(); viewModel.openPro("apply", null) }, viewModel::closeRewardUnlock, 0,
            ).invoke(h1.h0_2(currentComposer), 0)
        }
    }
}

/** This flow as composition state: reads follow the flow, writes go to it. */
@Composable
private fun <T> MutableStateFlow<T>.asMutableState(): MutableState<T> {
    val state = collectAsState()
    return remember(this, state) { FlowState(state) { value = it } }
}

/** A read-only flow as composition state, for the shell's holders that only read it. */
@Composable
private fun <T> StateFlow<T>.asReadState(): MutableState<T> {
    val state = collectAsState()
    return remember(this, state) { state.asReadState() }
}

private fun <T> State<T>.asReadState(): MutableState<T> =
    FlowState(this) { throw UnsupportedOperationException("read-only state") }

private class FlowState<T>(private val state: State<T>, private val write: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = state.value
        set(value) = write(value)

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
