package app.ui4

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.warmUpNativeGraphics
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import org.robolectric.annotation.GraphicsMode

/** Marks the onboarding finished, as on a returning user's device, for tests of what the main screen shows after it. */
fun finishedOnboarding() {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putBoolean("complete", true).commit()
}

/** The onboarding that a first start shows over the main screen, on the catalog stand-in's categories. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class OnboardingTest {
    init { warmUpNativeGraphics() }
    private val server = useCatalog(CatalogServer.start())
    @get:Rule val rule = createEmptyComposeRule()

    @After fun stop() = server.stop()

    private fun step(name: String) = rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-step-$name"), 30_000)
    private fun next(name: String) { rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick); step(name) }

    /** On from the collection page to the end, the notifications page skipped. */
    private fun finishFromTheCollectionPage() {
        for (name in listOf("collection", "gift", "offer", "notifications")) next(name)
        rule.onNodeWithTag("onboarding-secondary").performSemanticsAction(SemanticsActions.OnClick)
        step("finish")
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * A first start left on the categories page (its restore loads the walls, and Continue loads them again), with the catalog
     * behind a host that first hands each request's query to [hold], which may wait there, then answers as the catalog does
     * and calls [served] for a request that [hold] held.
     */
    private fun startOnTheCategoriesPageBehind(hold: (String) -> Boolean, served: () -> Unit = {}): com.sun.net.httpserver.HttpServer {
        val host = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val held = hold(exchange.requestURI.rawQuery.orEmpty())
                val connection = java.net.URL(server.url.trimEnd('/') + exchange.requestURI).openConnection() as java.net.HttpURLConnection
                val bytes = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)?.readBytes() ?: ByteArray(0)
                exchange.sendResponseHeaders(connection.responseCode, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                if (held) served()
            }
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            start()
        }
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", "http://127.0.0.1:${host.address.port}/").commit()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putInt("page", 1).putStringSet("selected", setOf("abstract", "minimal", "dark")).commit()
        return host
    }

    @Test fun firstStartWalksThePagesKeepsTheCategoriesAndDoesNotShowAgain() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("welcome")
        next("categories")
        // three categories are needed before the page lets the user on
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-dark"), 30_000)
        rule.onNodeWithTag("onboarding-primary").assertIsNotEnabled()
        // no skip that the controller would refuse: the catalog has three categories and more
        rule.onNodeWithTag("onboarding-secondary").assertDoesNotExist()
        for (category in listOf("abstract", "minimal", "dark")) rule.onNodeWithTag("onboarding-category-$category").performSemanticsAction(SemanticsActions.OnClick)
        // the button counts the picks
        rule.onNodeWithTag("onboarding-primary").assertIsEnabled().assertTextEquals("Continue with 3")
        next("ai")
        // back returns to the categories with the picks kept
        rule.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)
        step("categories")
        rule.onNodeWithTag("onboarding-primary").assertIsEnabled()
        next("ai")
        // the system's back does as the arrow, without leaving the app
        rule.waitUntil(30_000) { var busy = true; scenario.onActivity { busy = it.viewModel.onboardingController.state.value.busy }; !busy }
        var finishing = true
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); finishing = it.isFinishing }
        assertFalse(finishing)
        step("categories")
        next("ai")
        // the picks' wallpapers, as every catalog listing has them: no icon pack (the stand-in's minimal 58)
        var walls = emptyList<app.wallpaper5.Wallpaper>()
        rule.waitUntil(30_000) { scenario.onActivity { walls = it.viewModel.onboardingController.state.value.walls }; walls.isNotEmpty() }
        assertTrue(walls.none { it.iconPack })
        finishFromTheCollectionPage()
        // finished: the shell's tabs come back and the picks are the For you interests
        rule.waitUntilAtLeastOneExists(hasTestTag("nav-tab-Daily"), 30_000)
        scenario.onActivity { assertEquals(setOf("abstract", "minimal", "dark"), it.viewModel.state.value.interests) }
        // their For you page (the stand-in lists abstract ones), opened once, is kept for a start without the catalog, which reads the picks back in another order
        var forYou = emptyList<app.wallpaper5.Wallpaper>()
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onAllNodesWithText("For you").onLast().performClick()
        rule.waitUntil(30_000) { scenario.onActivity { forYou = it.viewModel.forYouWallpapers.value }; forYou.isNotEmpty() }
        scenario.close()
        server.stop()
        (ApplicationProvider.getApplicationContext<Context>() as cyvinix.wallpaper.one4wall.One4WallApplication).httpClient().cache?.evictAll()

        val again = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntil(30_000) { var started = false; again.onActivity { started = it.viewModel.startupComplete.value }; started }
        again.onActivity { assertFalse(it.viewModel.onboardingController.state.value.visible) }
        assertTrue(rule.onAllNodesWithTag("onboarding").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onAllNodesWithText("For you").onLast().performClick()
        rule.waitUntilAtLeastOneExists(hasTestTag("for-you-" + forYou.first().id), 30_000)
        again.close()
    }

    @Test fun theCategoriesThatCouldNotLoadLoadWhenThePageIsShownAgain() {
        server.stop()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("welcome")
        next("categories")
        // the catalog answers nothing: no categories to pick; it answers again, and the page shown again asks for them
        repeat(20) { rule.waitForIdle(); Thread.sleep(50) }
        rule.onNodeWithTag("onboarding-category-dark").assertDoesNotExist()
        // fewer than three loaded: the header's skip goes past the page to the gift, picking nothing (kind 3's advance(enabled, true))
        rule.onNodeWithTag("onboarding-secondary").performSemanticsAction(SemanticsActions.OnClick)
        step("gift")
        scenario.onActivity { assertEquals(emptySet<String>(), it.viewModel.onboardingController.state.value.selected) }
        for (back in listOf("collection", "ai", "categories")) { rule.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick); step(back) }
        val catalog = CatalogServer.start(java.net.URI(server.url).port)
        try {
            rule.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)
            step("welcome")
            next("categories")
            rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-dark"), 30_000)
        } finally {
            catalog.stop()
            scenario.close()
        }
    }

    @Test fun aCancelledWallpaperLoadDoesNotEmptyTheNewerWalls() {
        // the catalog behind a host that holds the onboarding's first wallpaper load until it is released
        val arrived = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val served = java.util.concurrent.CountDownLatch(1)
        val held = java.util.concurrent.atomic.AtomicBoolean()
        val host = startOnTheCategoriesPageBehind({ query ->
            (query.contains("ca=in.") && !held.getAndSet(true)).also { if (it) { arrived.countDown(); release.await(60, java.util.concurrent.TimeUnit.SECONDS) } }
        }, served::countDown)
        try {
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            step("categories")
            assertTrue(arrived.await(30, java.util.concurrent.TimeUnit.SECONDS))
            // the Continue asks for other picks (dark off, landscape on): the stand-in's free stills are minimal and dark ones, so only the held load has dark walls
            rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-dark"), 30_000)
            for (category in listOf("dark", "landscape")) rule.onNodeWithTag("onboarding-category-$category").performSemanticsAction(SemanticsActions.OnClick)
            next("ai")
            var walls = emptyList<app.wallpaper5.Wallpaper>()
            rule.waitUntil(30_000) { scenario.onActivity { walls = it.viewModel.onboardingController.state.value.walls }; walls.isNotEmpty() }
            // the cancelled restore's load answers last: the Continue's walls stay
            release.countDown()
            assertTrue(served.await(10, java.util.concurrent.TimeUnit.SECONDS))
            // (OnboardingController.refreshWallpapers cancels the previous load so a slower stale result cannot overwrite newer walls)
            runCatching { rule.waitUntil(3_000) { scenario.onActivity { walls = it.viewModel.onboardingController.state.value.walls }; walls.isEmpty() || walls.any { it.category == "dark" } } }
            assertTrue(walls.isNotEmpty() && walls.none { it.category == "dark" })
            scenario.close()
        } finally {
            release.countDown()
            host.stop(0)
        }
    }

    @Test fun finishingWhileTheWallsStillLoadLeavesTheOnboardingNotBusy() {
        // the catalog behind a host that holds the onboarding's wallpaper loads until the test ends
        val release = java.util.concurrent.CountDownLatch(1)
        val host = startOnTheCategoriesPageBehind({ query -> query.contains("ca=in.").also { if (it) release.await(60, java.util.concurrent.TimeUnit.SECONDS) } })
        try {
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            step("categories")
            next("ai")
            finishFromTheCollectionPage()
            rule.waitUntilAtLeastOneExists(hasTestTag("nav-tab-Daily"), 30_000)
            // the hidden onboarding holds back none of the shell's notices (the trial reminder, the update notice)
            scenario.onActivity { assertFalse(it.viewModel.onboardingController.state.value.busy) }
            scenario.close()
        } finally {
            release.countDown()
            host.stop(0)
        }
    }

    @Test fun aCampaignThemesOnboardingShowsItsOwnFeed() {
        // an install from the "live" campaign (the referrer that the Play Store gave, a stray '%' in it): the first start stores its theme
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0)
        prefs.edit().putString("install_referrer", "utm_source=ads&utm_campaign=50%off_live").commit()
        ActivityScenario.launch(MainActivity::class.java).use { step("welcome"); rule.waitUntil(30_000) { prefs.contains("theme") } }
        assertTrue(prefs.getString("theme", null) == "live" && prefs.getBoolean("attribution_verified", false))
        // and the onboarding loads the theme's feeds (OnboardingFeedFetch), live ones only
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("welcome")
        var walls = emptyList<app.wallpaper5.Wallpaper>()
        rule.waitUntil(30_000) { scenario.onActivity { walls = it.viewModel.onboardingController.state.value.walls }; walls.isNotEmpty() }
        assertTrue(walls.all { it.isLive })
        scenario.close()
    }

    @Test fun aCampaignsFeedListsEachWallpaperOnce() {
        // the "dark" campaign's tag on the catalog's most downloaded wallpaper, a Pro one, which heads both of its feeds
        val data = java.nio.file.Files.createTempDirectory("catalog").toFile()
        java.io.File("stubs/catalogserver/data").copyRecursively(data, overwrite = true)
        val rows = org.json.JSONArray(java.io.File(data, "wallpapers.json").readText())
        for (i in 0 until rows.length()) rows.getJSONObject(i).let { if (it.getInt("id") in setOf(27, 35)) it.put("tags", it.getString("tags") + ",dark") }
        java.io.File(data, "wallpapers.json").writeText(rows.toString())
        val catalog = useCatalog(CatalogServer(data))
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putString("theme", "dark").commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        try {
            var walls = emptyList<app.wallpaper5.Wallpaper>()
            rule.waitUntil(30_000) { scenario.onActivity { walls = it.viewModel.onboardingController.state.value.walls }; walls.isNotEmpty() }
            assertEquals(listOf("27", "35"), walls.map { it.id })
        } finally {
            catalog.stop()
            scenario.close()
            data.deleteRecursively()
        }
    }

    /** A first start left on the notifications page, whose button has asked for the permission. */
    private fun askForNotifications(): ActivityScenario<MainActivity> {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putInt("page", 6).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("notifications")
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { var asked = false; scenario.onActivity { asked = shadowOf(it).lastRequestedPermission != null }; asked }
        return scenario
    }

    @Test fun theNotificationsPageAsksForThePermissionAndGoesOnWithTheAnswer() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val scenario = askForNotifications()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            shadowOf(activity).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        }
        step("finish")
        // asked once: a later tap opens the notification settings instead
        assertTrue(app.getSharedPreferences("one4wall_native_preferences", 0).getBoolean("notification_requested", false))
        scenario.close()
    }

    @Test fun aSecondTapBeforeThePermissionsAnswerLeavesTheLastPageShown() {
        val scenario = askForNotifications()
        // the second tap, asked once already, goes on by itself; the answer then moves no further
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        step("finish")
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        }
        rule.waitForIdle()
        rule.onNodeWithTag("onboarding-step-finish").assertExists()
        scenario.close()
    }

    @Test fun theNotificationsPageGoesOnWhenThePermissionIsAlreadyGranted() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putInt("page", 6).commit()
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("notifications")
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        step("finish")
        scenario.onActivity { assertEquals(null, shadowOf(it).lastRequestedPermission) }
        // a granted permission is not asked for, so no request is recorded
        assertFalse(app.getSharedPreferences("one4wall_native_preferences", 0).getBoolean("notification_requested", false))
        scenario.close()
    }

    @Test fun thePersonalArmsChosenWallpaperIsAppliedToTheLockScreen() {
        // a first start enrolled in the personal arm, left on its taste page (PersonalContent): one category is enough
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putString("personal_arm", "preview_first").putInt("page", 1).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-minimal"), 30_000)
        rule.onNodeWithTag("onboarding-primary").assertIsNotEnabled().assertTextEquals("Continue")
        for (category in listOf("minimal", "landscape")) rule.onNodeWithTag("onboarding-category-$category").performSemanticsAction(SemanticsActions.OnClick)
        // the button counts the picks
        rule.onNodeWithTag("onboarding-primary").assertTextEquals("Continue with 2")
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        lateinit var chosen: app.wallpaper5.Wallpaper
        lateinit var other: app.wallpaper5.Wallpaper
        lateinit var locked: app.wallpaper5.Wallpaper
        rule.waitUntil(30_000) {
            var shown = false
            scenario.onActivity { a -> val walls = a.viewModel.onboardingController.state.value.walls
                walls.filter { !it.pro }.takeIf { it.size > 1 }?.let { chosen = it[0]; other = it[1]; locked = walls.first { w -> w.pro }; shown = true } }
            shown
        }
        // a locked Pro pick: its preview goes to the offer, whose continue for free brings it back; then on to the free picker
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${locked.id}"), 30_000)
        rule.onNodeWithTag("onboarding-wallpaper-${locked.id}").performSemanticsAction(SemanticsActions.OnClick)
        for (page in listOf(3, 4, 3, 2)) {
            rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { var on = false; scenario.onActivity { on = it.viewModel.onboardingController.state.value.page == page }; on }
        }
        scenario.onActivity { assertEquals(chosen.id, it.viewModel.onboardingController.state.value.gift?.id) }
        // the free picker's tap chooses another wallpaper
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${other.id}"), 30_000)
        rule.onNodeWithTag("onboarding-wallpaper-${other.id}").performSemanticsAction(SemanticsActions.OnClick)
        scenario.onActivity { assertEquals(other.id, it.viewModel.onboardingController.state.value.gift?.id) }
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-apply"), 30_000)
        // the preview shows the chosen wallpaper on the phone's lock screen
        rule.waitUntilAtLeastOneExists(hasTestTag("personal-device-preview"), 30_000)
        rule.onNodeWithTag("onboarding-apply").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { var applied = false; scenario.onActivity { applied = it.viewModel.onboardingController.state.value.giftApplied }; applied }
        scenario.onActivity { a ->
            assertEquals(5, a.viewModel.onboardingController.state.value.page)
            assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(a)).getBitmap(android.app.WallpaperManager.FLAG_LOCK))
            assertNull(shadowOf(android.app.WallpaperManager.getInstance(a)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM))
        }
        // and the onboarding ends in the app
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilAtLeastOneExists(hasTestTag("nav-tab-Daily"), 30_000)
        assertTrue(app.getSharedPreferences("one4wall_onboarding", 0).getBoolean("complete", false))
        scenario.close()
    }
    @Test fun thePersonalPickerNamesAProWallpaperProForAProUserAsItsPreviewDoes() {
        com.revenuecat.purchases.Purchases.grantEntitlementForTest("pro", "lifetime_50")
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putString("personal_arm", "preview_first").putInt("page", 1).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-minimal"), 30_000)
        for (category in listOf("minimal", "landscape")) rule.onNodeWithTag("onboarding-category-$category").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        lateinit var pro: app.wallpaper5.Wallpaper
        rule.waitUntil(30_000) { var found = false; scenario.onActivity { a -> a.viewModel.onboardingController.state.value.walls.firstOrNull { it.pro }?.let { pro = it; found = true } }; found }
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${pro.id}"), 30_000)
        // where the tile said "Free" once Pro was active
        rule.onNodeWithTag("onboarding-wallpaper-${pro.id}").assertTextContains("Pro")
        scenario.close()
    }

    @Test @Config(qualifiers = "w900dp-h600dp-land-mdpi") fun onAWideScreenThePersonalOfferPutsItsTextAndButtonBesideItsHero() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putString("personal_arm", "preview_first").putInt("page", 2)
            .putStringSet("selected", setOf("minimal", "landscape")).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var locked: app.wallpaper5.Wallpaper? = null
        rule.waitUntil(30_000) { scenario.onActivity { locked = it.viewModel.onboardingController.state.value.walls.firstOrNull { w -> w.pro } }; locked != null }
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${locked!!.id}"), 30_000)
        rule.onNodeWithTag("onboarding-wallpaper-${locked!!.id}").performSemanticsAction(SemanticsActions.OnClick)
        // a locked pick's preview, then its offer
        for (page in listOf(3, 4)) {
            rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { var on = false; scenario.onActivity { on = it.viewModel.onboardingController.state.value.page == page }; on }
        }
        rule.waitUntilAtLeastOneExists(hasTestTag("personal-paywall-hero"), 30_000)
        val hero = rule.onNodeWithTag("personal-paywall-hero").getBoundsInRoot()
        val button = rule.onNodeWithTag("onboarding-primary").getBoundsInRoot()
        assertTrue("$hero $button", button.left >= hero.right && button.width > 100.dp)
        scenario.close()
    }
    @Test fun theRestoredPreviewKeepsItsChosenScreenAndShowsNoPickerHint() {
        // the personal arm's preview page with its pick, as a start finds it: it has no wallpapers to tap, so not the picker's hint;
        // a process stopped before Apply keeps the screen picked (Home, read back), and a new pick is kept again
        val gift = org.json.JSONArray(java.io.File("stubs/catalogserver/data/wallpapers.json").readText()).getJSONObject(0)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0)
        prefs.edit().putString("personal_arm", "preview_first").putInt("page", 3).putString("gift", gift.toString())
            .putStringSet("selected", setOf("minimal")).putString("personal_surface", "Home").commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntilAtLeastOneExists(hasTestTag("personal-surface-Home"), 30_000)
        rule.waitUntil(30_000) { var loaded = false; scenario.onActivity { loaded = it.viewModel.onboardingController.state.value.let { s -> !s.loading && s.walls.isNotEmpty() } }; loaded }
        scenario.onActivity { assertEquals(app.wallpaper5.WallpaperDestination.Home, it.viewModel.onboardingController.state.value.personalSurface) }
        rule.onNodeWithText("Tap a wallpaper to choose another one.").assertDoesNotExist()
        rule.onNodeWithTag("personal-surface-Lock").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals("Lock", prefs.getString("personal_surface", null))
        // Apply sets the free gift on the screen picked last (Home), not on the lock screen
        rule.onNodeWithTag("personal-surface-Home").performSemanticsAction(SemanticsActions.OnClick)
        // through Adjust, whose zoom is kept over a turn, as the dialog stays open
        rule.onNodeWithTag("personal-adjust").performSemanticsAction(SemanticsActions.OnClick)
        val zoom = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo) and
            androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.isDialog())
        rule.onAllNodes(zoom)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(2.5f) }
        scenario.recreate()
        rule.waitUntilAtLeastOneExists(hasTestTag("personal-editor-apply"), 30_000)
        assertEquals(2.5f, rule.onAllNodes(zoom)[0].fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo].current, 0.01f)
        rule.onNodeWithTag("personal-editor-apply").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { var applied = false; scenario.onActivity { applied = it.viewModel.onboardingController.state.value.giftApplied }; applied }
        scenario.onActivity { a ->
            assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(a)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM))
            assertNull(shadowOf(android.app.WallpaperManager.getInstance(a)).getBitmap(android.app.WallpaperManager.FLAG_LOCK))
        }
        scenario.close()
    }
    @Test fun aFreePickerRestoredAfterARestartShowsTheProChoicesWhenAsked() {
        // the personal arm's picker left free only (the offer's continue for free), as the app finds it after its process was stopped
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putString("personal_arm", "preview_first").putInt("page", 2)
            .putBoolean("personal_free_only", true).putStringSet("selected", setOf("minimal", "landscape")).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntilAtLeastOneExists(hasText("Show all choices"), 30_000)
        rule.onNodeWithText("Show all choices").performSemanticsAction(SemanticsActions.OnClick)
        var locked: app.wallpaper5.Wallpaper? = null
        rule.waitUntil(30_000) { scenario.onActivity { locked = it.viewModel.onboardingController.state.value.walls.firstOrNull { w -> w.pro } }; locked != null }
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${locked!!.id}"), 30_000)
        scenario.close()
    }
    @Test fun theGiftPageSavesTheGiftAndAppliesItToBothScreensBeforeGoingOn() {
        // a first start left on the gift page, with the catalog's first wallpaper as its gift
        val gift = org.json.JSONArray(java.io.File("stubs/catalogserver/data/wallpapers.json").readText()).getJSONObject(0)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putInt("page", 4).putString("gift", gift.toString()).commit()
        val gallery = org.robolectric.Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, android.provider.MediaStore.AUTHORITY)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("gift")
        rule.onNodeWithTag("first-save").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { var saved = false; scenario.onActivity { saved = it.viewModel.onboardingController.state.value.giftSaved }; saved }
        // saved to Downloads, as the button then says
        assertEquals(android.os.Environment.DIRECTORY_DOWNLOADS, gallery.rows.single().getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH))
        // the primary applies the gift to both screens first, then goes on
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { var applied = false; scenario.onActivity { applied = it.viewModel.onboardingController.state.value.giftApplied }; applied }
        scenario.onActivity { a ->
            for (which in listOf(android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK)) {
                // cut to the screen's shape (411 by 891)
                val set = shadowOf(android.app.WallpaperManager.getInstance(a)).getBitmap(which)!!
                assertEquals(411f / 891f, set.width / set.height.toFloat(), 0.01f)
            }
        }
        next("offer")
        scenario.close()
    }
    @Test fun aGiftThatCannotBeDownloadedIsNotMarkedApplied() {
        val gift = org.json.JSONArray(java.io.File("stubs/catalogserver/data/wallpapers.json").readText()).getJSONObject(0)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putInt("page", 4).putString("gift", gift.toString()).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("gift")
        // the catalog's image host goes away before the gift is applied
        server.stop()
        var state: OnboardingState? = null
        // the gift's save fails too: not marked saved, and the page says the save failed (saveWelcomeWallpaper's error)
        rule.onNodeWithTag("first-save").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { scenario.onActivity { state = it.viewModel.onboardingController.state.value }; state!!.error != null && !state!!.applying }
        assertEquals(false, state!!.giftSaved)
        rule.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(cyvinix.wallpaper.one4wall.R.string.first_save_error)).assertExists()
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { scenario.onActivity { state = it.viewModel.onboardingController.state.value }; state!!.error != null }
        assertEquals(false, state!!.giftApplied)
        assertEquals(false, state!!.applying)
        // the page says so
        rule.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(cyvinix.wallpaper.one4wall.R.string.first_apply_error)).assertExists()
        scenario.close()
    }

    @Test fun theFirstResultFlowsWallpaperPageKeepsTheTappedWallpaperAndGoesOnToTheOffer() {
        // a first start left on the first-result flow's style page
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putBoolean("first_result", true).putInt("page", 1).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("style")
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-category-dark"), 30_000)
        for (category in listOf("landscape", "minimal", "dark")) rule.onNodeWithTag("onboarding-category-$category").performSemanticsAction(SemanticsActions.OnClick)
        // the catalog answers nothing: the page says no wallpapers match; it answers again, and Refresh loads them on the same page
        server.stop()
        next("wallpaper")
        val noMatches = ApplicationProvider.getApplicationContext<Context>().getString(cyvinix.wallpaper.one4wall.R.string.first_no_matches)
        rule.waitUntilAtLeastOneExists(hasText(noMatches), 30_000)
        val catalog = CatalogServer.start(java.net.URI(server.url).port)
        try {
            rule.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(cyvinix.wallpaper.one4wall.R.string.first_refresh)).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            rule.onNodeWithTag("onboarding-step-wallpaper").assertExists()
            lateinit var chosen: app.wallpaper5.Wallpaper
            rule.waitUntil(30_000) { var shown = false; scenario.onActivity { a -> a.viewModel.onboardingController.state.value.walls.firstOrNull()?.let { chosen = it; shown = true } }; shown }
            rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${chosen.id}"), 30_000)
            rule.onNodeWithTag("onboarding-wallpaper-${chosen.id}").performSemanticsAction(SemanticsActions.OnClick)
            scenario.onActivity { assertEquals(chosen.id, it.viewModel.onboardingController.state.value.gift?.id) }
            // the first-result flow has no preview page: the wallpaper page goes on to the offer
            next("offer")
        } finally {
            catalog.stop()
        }
        scenario.close()
    }
    @Test @Config(qualifiers = "w900dp-h600dp-land-mdpi") fun onAWideScreenTheFirstResultFlowsWallpaperPageShowsItsGrid() {
        // a first start left on the first-result flow's wallpaper page, its styles chosen
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_onboarding", 0).edit().putBoolean("first_result", true).putInt("page", 2)
            .putStringSet("selected", setOf("landscape", "minimal", "dark")).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("wallpaper")
        var first: app.wallpaper5.Wallpaper? = null
        rule.waitUntil(30_000) { scenario.onActivity { first = it.viewModel.onboardingController.state.value.walls.firstOrNull() }; first != null }
        // the grid takes the page's height (the box's minimum width, 0, left it none)
        rule.waitUntilAtLeastOneExists(hasTestTag("onboarding-wallpaper-${first!!.id}"), 30_000)
        rule.onNodeWithTag("onboarding-wallpaper-${first!!.id}").assertIsDisplayed()
        scenario.close()
    }
    @Test fun aFirstResultFlowThatTheServerAbortsFinishes() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val config = kotlin.io.path.createTempFile(suffix = ".json").toFile().apply { writeText("""{"onboarding_first_result_abort": true}""") }
        // the config client is one per process: a fresh one reads this test's server values, and the next test's its own
        val client = com.google.firebase.remoteconfig.FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }
        client.set(null, null)
        System.setProperty("one4wall.remote_config", config.path)
        // a first start left in the first-result flow
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putBoolean("first_result", true).putInt("page", 1).commit()
        try {
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            rule.waitUntilAtLeastOneExists(hasTestTag("nav-tab-Daily"), 30_000)
            assertTrue(app.getSharedPreferences("one4wall_onboarding", 0).getBoolean("complete", false))
            scenario.close()
        } finally {
            System.clearProperty("one4wall.remote_config")
            client.set(null, null)
        }
    }
}
