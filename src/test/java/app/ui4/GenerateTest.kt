package app.ui4

import app.wallpaper5.TestKeyStore
import app.wallpaper5.idleUntil
import com.google.firebase.auth.FirebaseAuth
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** The Generate tab: a signed-in user's prompt becomes an image in the history, paid with a credit. */
@RunWith(RobolectricTestRunner::class)
class GenerateTest {
    private val backend = backendserver.BackendServer.start()

    private fun start(credits: Int): MainActivity {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("backend_url", backend.url).commit()
        TestKeyStore.install()
        FirebaseAuth.getInstance().signInForTest("maker")
        backend.grantCredits("maker", credits)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After fun signOut() {
        FirebaseAuth.getInstance().signInForTest(null)
        backend.stop()
    }

    @Test fun aPromptBecomesAnImageInTheHistoryForOneCredit() {
        val generation = start(credits = 2).viewModel.generation
        idleUntil { generation.userState.value.verified }
        assertEquals(2, generation.userState.value.balance)
        generation.updatePrompt("a quiet harbour at dawn")
        generation.selectAspect("1:1")
        generation.requestGeneration()
        // the job is polled every 1.5 s of the main looper's clock
        repeat(100) { if (generation.generationClient.flow.value.isEmpty()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        val entry = generation.generationClient.flow.value.single()
        assertEquals("a quiet harbour at dawn", entry.prompt)
        assertTrue(File(entry.path).length() > 0)
        assertEquals(1, generation.userState.value.balance)
    }

    @Test fun aUserWithoutCreditsIsToldSo() {
        val generation = start(credits = 0).viewModel.generation
        idleUntil { generation.userState.value.verified }
        generation.updatePrompt("a quiet harbour at dawn")
        generation.requestGeneration()
        assertEquals("insufficient_credits", generation.userState.value.error)
        assertEquals(null, generation.store.state.value.job)
    }
}
