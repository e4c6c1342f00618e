package app.ui4

import access.AccessStatus
import android.app.WallpaperManager
import backendserver.BackendServer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.a3
import com.google.firebase.auth.FirebaseAuth
import cyvinix.wallpaper.one4wall.R
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A locked Pro wallpaper's reward-unlock sheet, from the detail's apply: a rewarded ad watched to its
 * end is claimed at the backend replacement, and that one wallpaper can then be applied.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RewardUnlockTest : DetailScreenTest() {
    private val backend = useBackend(BackendServer.start())

    init {
        a3.giveConsentForTest(true)
        MobileAds.fillForTest(true)
    }

    @After fun noAds() {
        MobileAds.closeAdForTest(false)
        MobileAds.fillForTest(false)
        a3.giveConsentForTest(false)
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    @Test fun aWatchedRewardedAdUnlocksOneProWallpaperWhichThenApplies() {
        waitFor("a signed-in free user whom ads may be shown") {
            vm.state.value.access.status == AccessStatus.ConfirmedFree && vm.state.value.access.owner == "u1" &&
                vm.adManager.canShowAd() && vm.state.value.wallpapers.count { it.pro && !it.live } >= 2
        }
        val (wallpaper, other) = vm.state.value.wallpapers.filter { it.pro && !it.live }
        open(wallpaper)
        click("detail-apply")
        waitFor("the sheet's watch button") { shown("reward-watch") }
        // the unlocks left today, as the backend counts them (none used yet)
        assertEquals(true, text("10 / 10 left"))
        // an ad that could not be loaded says so on the sheet (the ads' failed flag), and the next watch goes on
        MobileAds.fillForTest(false)
        click("reward-watch")
        waitFor("the ad's failure") { text(rule.activity.getString(R.string.reward_unlock_ad_failed)) }
        // the sheet opened again starts without that opening's failure
        rule.runOnIdle { vm.closeRewardUnlock() }
        waitFor("the sheet to close") { !shown("reward-unlock") }
        click("detail-apply")
        waitFor("the sheet again") { shown("reward-watch") }
        assertFalse(text(rule.activity.getString(R.string.reward_unlock_ad_failed)))
        MobileAds.fillForTest(true)
        // the screen rebuilt (a turn) while the ad that its tap asked for loads shows the ad on the new screen
        val old = rule.activity
        rule.activityRule.scenario.recreate()
        waitFor("the new screen") { rule.activity !== old && shown("reward-watch") }
        rule.runOnUiThread { vm.watchRewardedAd(old, wallpaper) }
        waitFor("the rewarded ad") { MobileAds.showing == "rewarded" }
        // The claim waits at the backend while the sheet is dismissed and opened again by the detail's apply.
        synchronized(backend) {
            MobileAds.closeAdForTest(true)
            vm.closeRewardUnlock()
            waitFor("the sheet to close") { !shown("reward-unlock") }
            click("detail-apply")
            waitFor("the sheet again") { shown("reward-unlock") }
        }
        waitFor("the unlock") { vm.state.value.isUnlocked(wallpaper) }
        assertEquals(setOf(wallpaper.resolveAccessId()), backend.rewardUnlocked("u1"))
        assertFalse(vm.state.value.isUnlocked(other))
        // the unlocked wallpaper, and only it, may be saved and shared (WallpaperAccess.isWallpaperUnlocked), and the unlock is kept on the device (loadAccess)
        assertTrue(with(app.wallpaper3.WallpaperAccess) { rule.activity.isWallpaperUnlocked(wallpaper) })
        assertFalse(with(app.wallpaper3.WallpaperAccess) { rule.activity.isWallpaperUnlocked(other) })
        assertEquals(true, vm.billing.loadAccess("u1")?.unlocked?.contains(wallpaper.resolveAccessId()))

        waitFor("the sheet to close") { !shown("reward-unlock") }
        applyToLockScreen()
        assertNotNull(shadowOf(WallpaperManager.getInstance(rule.activity)).getBitmap(WallpaperManager.FLAG_LOCK))
        // the sheet's failed ad is not the streak page's, whose card then shows no failure, at its first opening and its next
        // (the Settings pages keeping their state between visits), when the streak reminder opens it, and when it comes back with its tab
        MobileAds.fillForTest(false)
        repeat(4) {
            if (it >= 1) rule.runOnIdle { if (it < 3) rule.activity.onBackPressedDispatcher.onBackPressed(); vm.navigateToTab(Destination.Daily) }
            open(other)
            click("detail-apply")
            click("reward-watch")
            waitFor("the ad's failure") { text(rule.activity.getString(R.string.reward_unlock_ad_failed)) }
            if (it == 2) {
                rule.runOnIdle { vm.closeRewardUnlock() }
                rule.runOnUiThread { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, android.content.Intent(rule.activity, cyvinix.wallpaper.one4wall.MainActivity::class.java).setAction("one4wall.OPEN_STREAK")) }
            } else if (it == 3) {
                rule.runOnIdle { vm.closeRewardUnlock(); vm.tabPressed(Destination.Settings) }
            } else {
                rule.runOnIdle { vm.closeRewardUnlock(); vm.navigateToTab(Destination.Settings) }
                rule.onNodeWithText("Daily streak to Pro").performScrollTo().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            }
            waitFor("the streak card") { shown("streak-card") }
            assertFalse(text(rule.activity.getString(R.string.v4_something_went_wrong_try_again)))
        }
    }
}

/** A wallpaper unlocked on another device is unlocked here from the start, with no sheet opened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RewardUnlockSyncTest : DetailScreenTest() {
    private val backend = useBackend(BackendServer.start()).also { it.unlockForTest("u1", "24") }

    @After fun signOut() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    @Test fun anUnlockKeptAtTheBackendIsLoadedAtTheStart() {
        waitFor("the backend's unlock") { vm.state.value.wallpapers.any { it.id == "24" && vm.state.value.isUnlocked(it) } }
        // unlocked on another device after this start's sync: the sheet's own status query brings it in, and the sheet closes
        val later = vm.state.value.wallpapers.first { it.pro && it.id != "24" }
        backend.unlockForTest("u1", later.resolveAccessId())
        rule.runOnIdle { vm.openRewardUnlock(later) }
        waitFor("the sheet's own answer") { vm.state.value.isUnlocked(later) && vm.rewardSheet.value == null }
    }

    @Test fun anUnlockMadeWhileASyncRunsIsLoadedByTheSyncQueuedMeanwhile() {
        waitFor("the start's sync") { vm.state.value.wallpapers.any { it.id == "24" && vm.state.value.isUnlocked(it) } }
        val later = vm.state.value.wallpapers.first { it.pro && it.id != "24" }
        // a host before the backend that holds its next unlock status answer until released
        val answered = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val host = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val connection = java.net.URL(backend.url.trimEnd('/') + exchange.requestURI).openConnection() as java.net.HttpURLConnection
                connection.requestMethod = exchange.requestMethod
                exchange.requestHeaders.forEach { (name, values) -> values.forEach { connection.addRequestProperty(name, it) } }
                val body = exchange.requestBody.readBytes()
                if (body.isNotEmpty()) connection.apply { doOutput = true }.outputStream.use { it.write(body) }
                val bytes = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)?.readBytes() ?: ByteArray(0)
                if (exchange.requestURI.path == "/api/user/reward-unlock" && answered.count > 0) { answered.countDown(); release.await() }
                exchange.sendResponseHeaders(connection.responseCode, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            start()
        }
        try {
            rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("backend_url", "http://127.0.0.1:${host.address.port}/").commit()
            rule.runOnIdle { (rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication).rewardManager.syncUnlocks() }
            assertTrue(answered.await(20, java.util.concurrent.TimeUnit.SECONDS))
            // unlocked on another device once the running sync's answer is made: a second sync asked for now runs after it
            backend.unlockForTest("u1", later.resolveAccessId())
            rule.runOnIdle { (rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication).rewardManager.syncUnlocks() }
            release.countDown()
            waitFor("the queued sync's answer") { vm.state.value.isUnlocked(later) }
        } finally {
            release.countDown()
            host.stop(0)
        }
    }
}

