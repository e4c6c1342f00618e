/*
 * Checks that the app's startup reads remote config from a JSON file named by the system property
 * `one4wall.remote_config`. It also checks that the ads and onboarding configs expose the clamped
 * or defaulted values. The property is set before the startup provider runs and cleared in
 * `finally`.
 */
package app.wallpaper5

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @Test fun appStartFetchesTheServerValuesWithinTheirBounds() {
        val app = ApplicationProvider.getApplicationContext<One4WallApplication>()
        val file = kotlin.io.path.createTempFile(suffix = ".json").toFile()
        // the server sets rows per ad below its floor (4), which the manager clamps; keys it omits keep their defaults
        file.writeText("""{"ads_enabled": false, "android_native_rows_per_ad": 2, "interstitial_min_seconds": 90,
            "onboarding_first_result_android": "b", "onboarding_first_result_revision": "7",
            "onboarding_first_result_enroll": true}""")
        System.setProperty("one4wall.remote_config", file.path)
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
            // Idling the main looper lets startup's posted work apply the file's values before
            // they are read.
            ShadowLooper.idleMainLooper()
            val ads = app.remoteConfig.adsConfig.value
            assertFalse(ads.adsEnabled)
            // `nativeAdsEnabled` stays true even though `ads_enabled` is false.
            assertTrue(ads.nativeAdsEnabled)
            assertEquals(4, ads.nativeRowsPerAd)
            assertEquals(90, ads.interstitialSeconds)
            // The file has no cooldown key, so `appOpenCooldownSeconds` keeps its default.
            assertEquals(14400, ads.appOpenCooldownSeconds)
            // The three `onboarding_first_result_*` keys from the file fill the variant, the
            // revision (kept as the string "7") and `enroll`.
            assertEquals(OnboardingExperimentConfig("b", "7", remote = true, enroll = true, abort = false), app.remoteConfig.onboarding.value)
        } finally {
            System.clearProperty("one4wall.remote_config")
        }
    }
}
