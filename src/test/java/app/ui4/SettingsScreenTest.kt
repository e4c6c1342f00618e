package app.ui4

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.wallpaper5.warmUpNativeGraphics
import app.wallpaper4.LocaleUtils

/** The Settings tab as MainActivity shows it: its list, the theme page, the language list and the auto-change page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsScreenTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }
    // The library's view model factory keeps the first application it is given: each test's pages get their own.
    init { androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null) }
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = CatalogServer.start().also { server ->
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        if (WorkManagerImpl.getInstance()?.applicationContext !== app.applicationContext)
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() = server.stop()

    /** The catalog at another address whose answers wait until [open] is counted down. */
    private class HeldCatalog(server: CatalogServer) {
        val open = java.util.concurrent.CountDownLatch(1)
        private val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                open.await()
                val bytes = java.net.URL(server.url.trimEnd('/') + exchange.requestURI).readBytes()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            start()
        }
        val url get() = "http://127.0.0.1:${http.address.port}/"
    }

    private fun openSettings(page: String) {
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onNodeWithTag("settings-list").assertExists()
        rule.onNodeWithText(page).performClick()
    }

    @Test fun aboutPageShowsTheVersion() {
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onNodeWithText("About").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithTag("about-version").assertTextEquals("Version 5.2.40")
    }

    @Test fun themePageSetsAndKeepsTheTheme() {
        openSettings("Theme")
        // the System swatch: the dark base with its left half light
        val swatch = rule.onNodeWithTag("theme-System").fetchSemanticsNode().boundsInRoot
        val screen = rule.screen()
        val y = (swatch.top + swatch.height / 4).toInt()
        assertEquals(0xFFF1F1F8.toInt(), screen.getPixel((swatch.left + swatch.width / 4).toInt(), y))
        assertEquals(0xFF1C1C1E.toInt(), screen.getPixel((swatch.left + swatch.width * 3 / 4).toInt(), y))
        val bars = rule.activity.window.let { androidx.core.view.WindowCompat.getInsetsController(it, it.decorView) }
        assertFalse(bars.isAppearanceLightStatusBars)
        rule.onNodeWithTag("theme-Light").performClick()
        rule.waitForIdle()
        // the bars' icons turn dark over the light background
        assertTrue(bars.isAppearanceLightStatusBars && bars.isAppearanceLightNavigationBars)
        assertEquals("Light", rule.activity.viewModel.state.value.theme)
        assertEquals("Light", app.getSharedPreferences("one4wall_native_preferences", 0).getString("theme", null))
        val materialYou = rule.activity.viewModel.state.value.materialYou
        rule.onNodeWithTag("theme-material-you").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(!materialYou, rule.activity.viewModel.state.value.materialYou)
        assertEquals(!materialYou, app.getSharedPreferences("one4wall_native_preferences", 0).getBoolean("material_you", false))
        // Material You follows the chosen mode (AppTheme): with Light chosen the light dynamic palette keeps the bars' icons dark
        assertTrue(rule.activity.viewModel.state.value.materialYou && bars.isAppearanceLightStatusBars && bars.isAppearanceLightNavigationBars)
        // back returns to the list
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("settings-list").assertExists()
        // the Material You switch is offered from Android 12 only (SettingsContent2)
        atSdk(31) { rule.onNodeWithText("Theme").performClick(); rule.onNodeWithTag("theme-material-you").assertExists() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        atSdk(30) { rule.onNodeWithText("Theme").performClick(); rule.onNodeWithTag("theme-material-you").assertDoesNotExist() }
    }

    @Test fun accentColourIsForProUsers() {
        openSettings("Theme")
        // a free user only gets the Pro message
        rule.onNodeWithTag("accent-blue").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(app.getString(cyvinix.wallpaper.one4wall.R.string.accent_pro_required), rule.activity.viewModel.state.value.message)
        rule.waitForIdle()
        assertEquals(null, rule.activity.viewModel.state.value.accent)
        val one4wall = app as cyvinix.wallpaper.one4wall.One4WallApplication
        rule.waitUntilIdle(20_000) { one4wall.billingManager.state.value.ready }
        com.revenuecat.purchases.Purchases.grantEntitlementForTest("pro", "sub_yearly", com.revenuecat.purchases.PeriodType.NORMAL,
            java.util.Date(System.currentTimeMillis() + 72 * 3_600_000L))
        rule.waitUntil(20_000) { rule.activity.viewModel.state.value.access.isAccessActiveAt(System.currentTimeMillis()) }
        rule.onNodeWithTag("accent-blue").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals("#5CCEFF", rule.activity.viewModel.state.value.accent)
        assertEquals("#5CCEFF", app.getSharedPreferences("one4wall_native_preferences", 0).getString("accent", null))
    }

    @Test fun languageRowSetsTheAppLanguage() {
        // a collection's Browse listing is open
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Browse").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("browse-categories").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("browse-categories").performScrollToNode(hasTestTag("browse-entity-Space"))
        rule.onNodeWithTag("browse-entity-Space").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("browse-title").fetchSemanticsNodes().isNotEmpty() }
        openSettings("App language")
        rule.onNodeWithText("Deutsch").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals("de", LocaleUtils.getAppLanguage(app))
        assertEquals("de", rule.activity.viewModel.languageCode)
        rule.onNodeWithTag("language-sheet").assertDoesNotExist()
        // back on Browse, the listing's title is the collection's name in that language
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-title") and hasText("Weltraum")).fetchSemanticsNodes().isNotEmpty() }
        // an album's row and its listing take its name in that language too
        rule.onNodeWithTag("browse-back").performClick()
        val landscape = rule.activity.viewModel.browseState.value.data.albums.first { it.originalName == "landscape" }
        rule.onNodeWithTag("browse-home").performScrollToKey(landscape.id)
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("collection-row-landscape") and hasAnyDescendant(hasText("Landschaft"))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-landscape")) and hasClickAction()).onFirst().performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-title") and hasText("Landschaft")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("browse-remove-album").assert(hasText("Landschaft"))
        // the next process's start (a new view model) asks the catalog in that language too; the build's host, as Android below 13,
        // does not make the chosen language the process's locale
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        rule.activityRule.scenario.recreate()
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Browse").fetchSemanticsNodes().isNotEmpty() }
        // the tab comes back with the ended process's saved state
        assertEquals(Destination.Browse, rule.activity.viewModel.state.value.destination)
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        rule.waitUntil(30_000) { rule.activity.viewModel.browseState.value.ready }
        rule.onNodeWithTag("browse-home").performScrollToKey(landscape.id)
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("collection-row-landscape") and hasAnyDescendant(hasText("Landschaft"))).fetchSemanticsNodes().isNotEmpty() }
        // the album's listing, open as English is picked, takes its name in English
        fun openRowAndPick(album: String, title: String, language: String) {
            rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-$album")) and hasClickAction()).onFirst().performClick()
            rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-title") and hasText(title)).fetchSemanticsNodes().isNotEmpty() }
            openSettings("App language")
            rule.onNodeWithText(language).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.onNodeWithTag("nav-tab-Browse").performClick()
        }
        openRowAndPick("landscape", "Landschaft", "English")
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-title") and hasText("landscape")).fetchSemanticsNodes().isNotEmpty() }
        // an album of the home's second page, open as Deutsch is picked, takes its name in German too
        rule.onNodeWithTag("browse-back").performClick()
        val browse = rule.activity.viewModel.browseState
        rule.waitUntil(20_000) { rule.onNodeWithTag("browse-home").performScrollToKey("status"); browse.value.data.albums.any { it.originalName == "sky" } }
        rule.onNodeWithTag("browse-home").performScrollToKey(browse.value.data.albums.first { it.originalName == "sky" }.id)
        rule.waitUntil(20_000) { rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-sky")) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        openRowAndPick("sky", "sky", "Deutsch")
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-title") and hasText("Himmel")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("browse-remove-album").assert(hasText("Himmel"))
        // so does it when another device's choice loads the home again (its first page) while it is open
        rule.runOnUiThread { rule.activity.viewModel.setFilterFlags(true, false); rule.activity.viewModel.setFilterFlags(false, false) }
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("browse-remove-album") and hasText("Himmel")).fetchSemanticsNodes().isNotEmpty() && browse.value.let { it.ready && !it.loading } }
    }

    @Test fun trialRowTurnsTheTrialReminderOn() {
        shadowOf(app as android.app.Application).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val one4wall = app as cyvinix.wallpaper.one4wall.One4WallApplication
        rule.waitUntilIdle(20_000) { one4wall.billingManager.state.value.ready }
        com.revenuecat.purchases.Purchases.grantEntitlementForTest("pro", "sub_yearly", com.revenuecat.purchases.PeriodType.TRIAL,
            java.util.Date(System.currentTimeMillis() + 72 * 3_600_000L))
        rule.waitUntilIdle(20_000) { one4wall.trialReminder.state.value.trial != null }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onNodeWithTag("trial-reminder-setting").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilIdle(20_000) { one4wall.trialReminder.state.value.optedIn }
        // notifications were refused: turning the reminder on asks for them
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission?.requestedPermissions?.toList())
        // refused there, the next tap opens the system's notification settings; allowed in them, the reminder is on when the app is back
        rule.onNodeWithTag("trial-reminder-setting").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(rule.activity).nextStartedActivity?.action)
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        rule.waitUntilIdle(20_000) { one4wall.trialReminder.state.value.permitted }
        rule.onNodeWithTag("trial-reminder-setting").assertIsOn()
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall-trial-end-reminder").get().isNotEmpty())
        // turned off, it shows off and its reminder is no longer queued
        rule.onNodeWithTag("trial-reminder-setting").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilIdle(20_000) { !one4wall.trialReminder.state.value.optedIn }
        rule.onNodeWithTag("trial-reminder-setting").assertIsOff()
        rule.waitUntil(20_000) { WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall-trial-end-reminder").get().all { it.state == androidx.work.WorkInfo.State.CANCELLED } }
        // Manage subscription opens the store at the active subscription's product (openSubscriptionManagement)
        rule.onNodeWithText("Manage subscription").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        val store = shadowOf(rule.activity).nextStartedActivity.data!!
        assertEquals("sub_yearly", store.getQueryParameter("sku"))
    }

    @Test fun theTrialDialogsYesAllowedInTheSystemsSettingsQueuesTheReminder() {
        // notifications refused once already: the dialog's yes opens the system's notification settings
        shadowOf(app as android.app.Application).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("one4wall_native_preferences", 0).edit().putBoolean("trial_notification_requested", true).commit()
        val one4wall = app as cyvinix.wallpaper.one4wall.One4WallApplication
        rule.waitUntilIdle(20_000) { one4wall.billingManager.state.value.ready }
        com.revenuecat.purchases.Purchases.grantEntitlementForTest("pro", "sub_yearly", com.revenuecat.purchases.PeriodType.TRIAL,
            java.util.Date(System.currentTimeMillis() + 72 * 3_600_000L))
        // the catalog's update notice, put off, lets the trial's question show
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("update-notice")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Later").performClick()
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("trial-reminder-consent")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(cyvinix.wallpaper.one4wall.R.string.trial_reminder_consent_yes)).performClick()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(rule.activity).nextStartedActivity?.action)
        // allowed there, the reminder is queued when the app is back on Daily
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        rule.waitUntilIdle(20_000) { one4wall.trialReminder.state.value.permitted }
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall-trial-end-reminder").get().isNotEmpty())
    }

    @Test fun notificationsRowAsksOnceThenOpensTheSystemsSettings() {
        shadowOf(app as android.app.Application).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        val row = rule.onNodeWithText("Notifications")
        // below Android 13 there is no permission to ask for: the tap opens the system's notification settings
        row.performScrollTo()
        atSdk(32) { row.performSemanticsAction(SemanticsActions.OnClick) }
        rule.waitForIdle()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(rule.activity).nextStartedActivity?.action)
        assertEquals(null, shadowOf(rule.activity).lastRequestedPermission)
        // from Android 13 it asks
        atSdk(33) { row.performSemanticsAction(SemanticsActions.OnClick) }
        rule.waitForIdle()
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission?.requestedPermissions?.toList())
        row.performSemanticsAction(SemanticsActions.OnClick)
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened?.action)
        assertEquals(app.packageName, opened?.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test fun autoPageSchedulesTheChange() {
        openSettings("Auto wallpaper")
        // switched on with the favourites, of which there are none yet, the change says so
        rule.onNodeWithTag("auto-enabled").performScrollTo().performClick()
        val noFavourites = app.getString(cyvinix.wallpaper.one4wall.R.string.v4_auto_wallpaper_no_favorites)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(noFavourites).fetchSemanticsNodes().isNotEmpty() }
        for (tag in listOf("auto-source-foryou", "auto-interval-12", "auto-target-home")) {
            rule.onNodeWithTag(tag).performScrollTo().performClick()
        }
        // the save goes on when the page is left before the catalog answers
        val held = HeldCatalog(server)
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", held.url).commit()
        val save = rule.onNodeWithTag("auto-save").performScrollTo().fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        rule.runOnUiThread { save(); rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("auto-save").fetchSemanticsNodes().isEmpty() }
        held.open.countDown()
        val work = WorkManager.getInstance(app)
        for (i in 0 until 500) {
            rule.waitForIdle()
            if (work.getWorkInfosForUniqueWork("auto_wallpaper_work").get().isNotEmpty()) break
            Thread.sleep(20)
        }
        val periodic = work.getWorkInfosForUniqueWork("auto_wallpaper_work").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(12), periodic.periodicityInfo!!.repeatIntervalMillis)
        val prefs = app.getSharedPreferences("auto_wallpaper_prefs", 0)
        assertEquals("home", prefs.getString("apply_target", null))
        assertEquals("foryou", prefs.getString("source", null))
        assertEquals(12, prefs.getInt("interval_hours", 0))
        // a free user's list (canUse) leaves out the catalog's Pro wallpapers and keeps its free ones
        assertFalse(rule.activity.viewModel.state.value.access.isAccessActiveAt(System.currentTimeMillis()))
        val walls = com.google.gson.JsonParser.parseString(java.io.File("stubs/catalogserver/data/wallpapers.json").readText()).asJsonArray.map { it.asJsonObject }
        val (pro, free) = walls.partition { it["pro"].asBoolean }.toList().map { part -> part.map { "/" + it["u"].asString } }
        val urls = prefs.getString("wallpaper_urls", "")!!.split("|||")
        assertTrue(urls.none { url -> pro.any { url.endsWith(it) } } && urls.any { url -> free.any { url.endsWith(it) } })
        rule.onNodeWithText("Auto wallpaper").performClick()
        // the status block (ScreenContent2 kind 0) shows the next change; "test now" (ReferenceInvoker kind 10) runs the change once
        fun shown(label: String, key: String) = "$label " + DateFormat.getDateTimeInstance().format(Date(prefs.getLong(key, 0L)))
        rule.onNodeWithText(shown("Next change", "next_run_at")).assertExists()
        rule.onNodeWithTag("action-button").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { work.getWorkInfosForUniqueWork("auto_wallpaper_immediate_work").get().isNotEmpty() }
        // the open page's status block shows the change once a run records it, as AutoWallpaperWorker does
        rule.runOnUiThread { prefs.edit().putLong("last_success_at", System.currentTimeMillis()).apply() }
        rule.waitUntil(20_000) { rule.onAllNodesWithText(shown("Last changed", "last_success_at")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun theSwitchesSaveAtOnceAndTheNightTakesTheOtherSource() {
        openSettings("Auto wallpaper")
        // The page's own scheduler settings (its view model's).
        val prefs = androidx.lifecycle.ViewModelProvider(rule.activity)[WidgetSettingsViewModel::class.java].scheduler.prefs
        // An earlier schedule may still be saved: the on switch turns it off, saving at once.
        if (prefs.getBoolean("enabled", false)) {
            rule.onNodeWithTag("auto-enabled").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntilIdle(30_000) { !prefs.getBoolean("enabled", true) }
        }
        val night = if (prefs.getString("source", null) == "foryou") "favorites" else "foryou"
        rule.onNodeWithTag("auto-night").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilIdle(30_000) { prefs.getString("night_source", null) == night }
        // with no screens picked yet, the page saves both
        assertEquals("both", prefs.getString("apply_target", null))
        // The on switch flipped again while its save waits for the catalog: the page shows what is saved.
        rule.onNodeWithTag("auto-source-foryou").performScrollTo().performClick()
        val held = HeldCatalog(server)
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", held.url).commit()
        rule.onNodeWithTag("auto-enabled").performScrollTo().performClick()
        rule.onNodeWithTag("auto-enabled").performClick()
        held.open.countDown()
        val loading = androidx.lifecycle.ViewModelProvider(rule.activity)[WidgetSettingsViewModel::class.java].autoChanging
        for (i in 0 until 500) { rule.waitForIdle(); if (!loading.value) break; Thread.sleep(20) }
        assertTrue(prefs.getBoolean("enabled", false))
        rule.onNodeWithTag("auto-enabled").assert(isOn())
    }

    @Test @Config(qualifiers = "w900dp-h600dp-mdpi") fun wideScreenShowsTheListBesideThePage() {
        openSettings("Hidden wallpapers")
        // From 760dp the list stays beside the page it opened (the theme page before any choice).
        rule.onNodeWithTag("settings-list").assertExists()
        rule.onNodeWithText("You have not hidden any wallpapers.").assertExists()
        rule.onNodeWithTag("theme-Light").assertDoesNotExist()
        // the list's Hidden wallpapers count follows the hidden set while the list stays shown
        val vm = rule.activity.viewModel
        rule.waitUntil(30_000) { vm.state.value.wallpapers.size >= 2 }
        val two = vm.state.value.wallpapers.take(2)
        rule.runOnUiThread { two.forEach { vm.hideWallpaper(it) } }
        fun listShows(count: String) = rule.onAllNodes(hasAnyAncestor(hasTestTag("settings-list")) and hasText(count)).fetchSemanticsNodes().isNotEmpty()
        rule.waitUntil(20_000) { listShows("2") }
        rule.onNodeWithTag("unhide-${two[0].id}").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { listShows("1") && !listShows("2") }
    }

    @Test fun favouritesRowOpensTheFavourites() {
        openSettings("Favourites")
        rule.waitForIdle()
        val state = rule.activity.viewModel.state.value
        assertEquals(Destination.Daily, state.destination)
        assertEquals(true, state.favoritesOnly)
        // the listing's Browse button (kind 18 of its click group) shows the whole listing again
        rule.onAllNodesWithText(rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.gallery_browse_title)).filterToOne(!hasTestTag("nav-tab-Browse")).performClick()
        rule.waitForIdle()
        assertEquals(false, rule.activity.viewModel.state.value.favoritesOnly)
    }

    @Test fun linkRowsStartTheirIntents() {
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        fun open(row: String): Intent {
            rule.onNodeWithText(row).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            return shadowOf(rule.activity).nextStartedActivity
        }
        assertEquals("https://x.com/examplestudio", open("Follow us on X").dataString)
        val share = open("Share the app")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))
        assertEquals("https://play.google.com/store/apps/details?id=com.example.backdrops", open("Rate the app").dataString)
        assertEquals("https://www.backdrops.example/app/privacy", open("Privacy policy").dataString)
        // the Terms row opens the terms page (SettingsContent's kind 8)
        assertEquals("https://www.backdrops.example/app/terms", open("Terms of use").dataString)
    }
}
