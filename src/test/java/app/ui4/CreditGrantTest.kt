package app.ui4

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import cyvinix.wallpaper.one4wall.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A bought credit pack still waiting for its grant at the start: the wait ends once the server balance reaches it. */
@RunWith(RobolectricTestRunner::class)
class CreditGrantTest {
    init {
        finishedOnboarding()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_generator", 0)
            .edit().putInt("grant:buyer", 10).commit()
    }
    private val backend = useBackend(backendserver.BackendServer.start(), "buyer", null, null).also { it.grantCredits("buyer", 10) }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    @Test fun thePendingGrantEndsWhenTheServerBalanceReachesIt() {
        val generation = rule.activity.viewModel.generation
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); rule.waitForIdle()
            val state = generation.userState.value
            if (state.owner == "buyer" && !state.awaitingGrant && state.balance == 10 && generation.getGrant("buyer") == null) return
            Thread.sleep(10)
        }
        throw AssertionError("the grant is still pending: ${generation.userState.value}")
    }
}
