package app.wallpaper5

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real install referrer client on a device without the Play Store: its service is unavailable. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @Test fun anUnavailableReferrerServiceGivesNoReferrer() {
        val reader = InstallReferrerReader(ApplicationProvider.getApplicationContext())
        // resumed once, with no referrer, instead of waiting forever for the service
        assertNull(runBlocking { withTimeout(5_000) { reader.fetchReferrer() } })
    }
}
