package app.ui4

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.a3
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app-open ad as MainActivity runs it: a free user (consent given by the test, a network that
 * fills) who comes back after more than the config's minimum time in the background sees one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppOpenAdTest : DetailScreenTest() {
    init {
        a3.giveConsentForTest(true)
        MobileAds.fillForTest(true)
        // the remote config's replacement with app-open ads on (two minutes in the background at least, its default),
        // and the app's start as the manifest's startup provider begins it (foreground and background)
        System.setProperty("one4wall.remote_config", File.createTempFile("ads", ".json").apply {
            writeText("""{"ads_enabled": true, "app_open_ads_enabled": true}""")
        }.path)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cyvinix.wallpaper.one4wall.androidx-startup")
        // the fifth launch
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_ads", 0).edit()
            .putLong("launches", 4L).commit()
    }

    @After fun noAds() {
        MobileAds.closeAdForTest(false)
        MobileAds.fillForTest(false)
        a3.giveConsentForTest(false)
        System.clearProperty("one4wall.remote_config")
    }

    @Test fun comingBackAfterTwoMinutesInTheBackgroundShowsAnAppOpenAd() {
        waitFor("a loaded app-open ad") { vm.adManager.appOpenAd != null }
        fun awayFor(seconds: Long) {
            rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        }
        // a minute away is too short
        awayFor(60)
        rule.waitForIdle()
        org.junit.Assert.assertEquals(null, MobileAds.showing)
        awayFor(150)
        waitFor("the app-open ad") { MobileAds.showing == "app_open" }
        // its show counts toward today's cap (DailyStreakCallback)
        org.junit.Assert.assertEquals(1, vm.adManager.adState.openCount)
        // within the cooldown (4 h by default) a second return after two minutes shows none
        MobileAds.closeAdForTest(false)
        waitFor("the next app-open ad") { vm.adManager.appOpenAd != null }
        awayFor(150)
        rule.waitForIdle()
        org.junit.Assert.assertEquals(null, MobileAds.showing)
    }
}
