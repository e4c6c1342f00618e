package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Star
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.function.ClickAction
import app.wallpaper5.AccountState
import app.wallpaper5.AppUpdateNotice
import app.wallpaper5.NewsItem
import app.wallpaper5.OfferType
import app.wallpaper5.SaleOffer
import cyvinix.wallpaper.one4wall.R

/** The main screen's notices as the lowered shell calls them: the update notice, the sale sheet and the news dialog. */
object OnboardingPlanCards {
    /** A draft's card (ProjectListItems): its creation drawn whole and its title; a tap runs [onClick]. */
    @JvmStatic fun ProjectCard(controller: CreationController, project: app.wallpaper5.CreationProject, modifier: x1.q_2?, onClick: Function0<*>, composer: h1.h0_2, changed: Int) =
        composer.call {
            CreationCard(project.title, project.photos.firstOrNull()?.uri, null, x1.q_2.real(modifier).testTag("creation-draft-" + project.id), true, controller to project) { onClick() }
        }

    /** A generator model's icon by its name (AIModel.icon), as its card (ModelInfoContent) shows it. */
    @JvmStatic fun iconFor(name: String): androidx.compose.ui.graphics.vector.ImageVector = when (name) {
        "bolt" -> Icons.Filled.Bolt
        "palette" -> Icons.Filled.Palette
        "feather" -> Icons.Filled.Brush
        "star" -> Icons.Filled.Star
        "leaf" -> Icons.Filled.Eco
        else -> Icons.Filled.AutoAwesome
    }

    /** A Browse home card of a category or an album in the third naming's lowered form (ColumnLambda kind 0 restarts it): CategoryComposables.BrowseEntityCard. */
    @JvmStatic fun browseEntityCard(entity: app.wallpaper5.BrowseEntity, modifier: ui.Modifier2?, selected: Boolean, onClick: functions.ClickAction, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        CategoryComposables.BrowseEntityCard(entity, modifier?.let { x1.q_2.of(it) }, selected, { onClick() }, composer as h1.h0_2, changed, defaults)

    /** A Create template's card in the third naming's lowered form (ColumnLambda kind 1 restarts it): the Create tab's CreationCard. */
    @JvmStatic fun templateCard(template: app.wallpaper5.CreationTemplate, enabled: Boolean, onClick: functions.ClickAction, modifier: ui.Modifier2?, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        (composer as h1.h0_2).call { CreationCard(template.name, null, template.thumbnail, x1.q_2.real(modifier), enabled) { onClick() } }

    /** A card's badge ([kind] 0: the newest model's "New"). */
    @JvmStatic fun badge(kind: Int, composer: app.dispatch2.Composer) = (composer as h1.h0_2).call {
        androidx.compose.material3.Badge { Text(stringResource(R.string.generate_model_new)) }
    }

    /**
     * A text tool's pick in another version's lowered form (ResetAction, with StyleCopyLambda's font):
     * as a font row does it (fontRowRenderer), [transform] changes the text being edited in [editing],
     * which the project takes by its id; the picker ([open]) closes, also with no text being edited.
     */
    @JvmStatic fun resetPlan(editing: app.dispatch2.MutableState2, open: app.dispatch2.MutableState2, controller: CreationController, transform: (Any?) -> Any?) {
        val current = editing.value as app.wallpaper5.CreationText?
        if (current != null) {
            val updated = transform(current) as app.wallpaper5.CreationText
            editing.value = updated
            controller.updateText(updated)
        }
        open.value = false
    }

    /** The plans' shared content, as ScreenContentLambda4's last kind draws it: the Pro benefits, compact. */
    @JvmStatic fun planCardsContent(kind: Int, c: h1.h0_2) = c.call { showBenefits(compact = true) }

    /** The update notice: [open] goes to the store; a mandatory update can't be dismissed. */
    @JvmStatic fun showUpdateNotice(notice: AppUpdateNotice, dismiss: () -> Any?, open: () -> Any?, c: h1.h0_2, changed: Int) = c.call {
        AlertDialog(
            onDismissRequest = { if (!notice.mandatory) dismiss() },
            modifier = Modifier.testTag("update-notice"),
            title = { Text(notice.title) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    if (notice.message.isNotEmpty()) Text(notice.message)
                    for (change in notice.changelog) Text("• $change")
                }
            },
            confirmButton = { TextButton(onClick = { open() }) { Text(stringResource(R.string.update_notice_update)) } },
            dismissButton = if (notice.mandatory) null else {
                { TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.update_notice_later)) } }
            },
        )
    }

    /**
     * The sale sheet of a promotion ([offer], [sale]) or of a pro deep link ([source] "DeepLink",
     * [url]); closing it calls [dismiss].
     */
    @JvmStatic fun showSaleSheet(
        appState: AppState, account: AccountState, viewModel: WallpaperCatalogViewModel, offer: OfferType?, sale: SaleOffer?,
        source: String?, compact: Boolean, p8: PersonalPaywall?, p9: ClickAction?, url: String?, dismiss: () -> Any?,
        c: h1.h0_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        c.d0(-1908316434)
        c.call {
            // The first commit's paywall, over the offer: its discount marks the plans as on sale.
            Dialog({ dismiss() }, DialogProperties(usePlatformDefaultWidth = false)) {
                Box(Modifier.fillMaxSize().testTag("sale-sheet")) {
                    PaywallSheet(appState, account, viewModel, offer, sale) { dismiss() }
                    // The sheet's window covers the shell's snackbar: a message of the view model (a restore's answer) shows here.
                    appState.message?.let { Snackbar(Modifier.align(Alignment.BottomCenter).padding(16.dp)) { Text(it) } }
                }
            }
        }
        // The restart block (PaywallFooter) shows the sheet again with the same arguments.
        val onClose = dismiss as? ClickAction ?: object : ClickAction { override fun invoke() = dismiss() }
        c.t()?.d = PaywallFooter(appState, account, viewModel, offer, sale, source, compact, p8, p9, url, onClose, changed, changed1, defaults)
    }

    /** [showSaleSheet] under the name its restart block (PaywallFooter) calls it by. */
    @JvmStatic fun showFooter(
        appState: AppState, account: AccountState, viewModel: WallpaperCatalogViewModel, offer: OfferType?, sale: SaleOffer?,
        source: String?, compact: Boolean, p8: PersonalPaywall?, p9: ClickAction?, url: String?, dismiss: ClickAction,
        c: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = showSaleSheet(appState, account, viewModel, offer, sale, source, compact, p8, p9, url, dismiss, c as h1.h0_2, changed, changed1, defaults)

    /**
     * The paywall as its lowered restart block (PaywallRenderAction) calls it: the first commit's
     * paywall ([PaywallSheet]) over [offer] and [sale]; closing it calls [dismiss].
     */
    @JvmStatic fun renderPaywall(
        appState: AppState, account: AccountState, viewModel: WallpaperCatalogViewModel, offer: OfferType?, sale: SaleOffer?,
        offeringId: String?, showBack: Boolean, personal: PersonalPaywall?, onPurchase: () -> Any?, sku: String?, label: String?,
        dismiss: () -> Any?, c: h1.h0_2, changed: Int, changed1: Int,
    ) = c.call { PaywallSheet(appState, account, viewModel, offer, sale) { dismiss() } }

    /** The news dialog: the item's image (5:3) over its message, both scrolling; its button opens the item's link through [link]; either button closes it. */
    @JvmStatic fun showNewsDialog(item: NewsItem, dismiss: () -> Any?, link: (String) -> Any?, c: h1.h0_2, changed: Int) = c.call {
        val url = item.url
        AlertDialog(
            onDismissRequest = { dismiss() },
            modifier = Modifier.testTag("news-dialog"),
            title = { Text(item.title) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    item.image?.let { RemoteImage(it, Modifier.fillMaxWidth().aspectRatio(5f / 3f).clip(RoundedCornerShape(16.dp)).testTag("news-image")) }
                    Text(item.message)
                }
            },
            confirmButton = {
                if (url != null) TextButton(onClick = { link(url); dismiss() }) { Text(item.button ?: stringResource(R.string.news_open)) }
                else TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.news_close)) }
            },
            dismissButton = if (url == null) null else {
                { TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.news_close)) } }
            },
        )
    }

    /**
     * The auto-change page's switches (FeedTabSelector): saves the page's settings ([enabled], [source],
     * [interval], [target], the night source [night]) at once, as its save button does, with the switch's
     * new value put in: [newEnabled] (the on switch) or [newNight] (the night switch). A bit of [defaults]
     * keeps the page's value for its argument (bit 14 [newEnabled] to bit 18 [newNight]), as the switches'
     * calls pass them. [nightState] shows the night source that is saved; [loading] is set while it saves,
     * and nothing starts while [busy].
     */
    @JvmStatic fun selectFeed(
        enabled: Boolean, source: String, interval: Int, target: String, night: String?, busy: Boolean, scope: kotlinx.coroutines.CoroutineScope,
        nightState: h1.y0_2<String?>, loading: h1.y0_2<Boolean>, scheduler: app.wallpaper4.WallpaperScheduler, state: AppState,
        prefs: android.content.SharedPreferences, viewModel: WallpaperCatalogViewModel, context: android.content.Context,
        newEnabled: Boolean, newSource: String?, newInterval: Int, newTarget: String?, newNight: String?, defaults: Int,
    ) {
        val isAuto = if (defaults and (1 shl 14) != 0) enabled else newEnabled
        val category = if (defaults and (1 shl 15) != 0) source else newSource!!
        val count = if (defaults and (1 shl 16) != 0) interval else newInterval
        val tag = if (defaults and (1 shl 17) != 0) target else newTarget!!
        val secondary = if (defaults and (1 shl 18) != 0) night else newNight
        nightState.value = secondary
        if (busy) return
        scope.launch {
            AutoWallpaperChangeCoroutine(isAuto, false, category, source, count, interval, tag, target, true,
                scheduler, state, prefs, secondary, viewModel, context, loading).run()
        }
    }
}
