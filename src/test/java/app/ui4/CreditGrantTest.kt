/*
 * Sets up a pending credit pack and checks that the Generate tab's waiting state clears once the
 * server's balance reflects the pack. The class's init block and field initializers run in
 * declaration order, so the saved grant and the backend's first credit exist before the activity
 * rule launches MainActivity. The test then opens the Generate tab and waits for the waiting
 * notice. It spends one credit on a generation, grants the pack on the server, and waits for the
 * notice and the stored grant to go away.
 */
package app.ui4

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A bought credit pack (1 credit before it, 10 in it) still waiting for its grant at the start: a generation
 * spends a credit meanwhile, and the wait ends once the server balance reaches what the pack brings.
 */
@RunWith(RobolectricTestRunner::class)
class CreditGrantTest {
    init {
        finishedOnboarding()
        // The stored grant for "buyer" is 11: the 1 credit already held plus the 10 in the pack.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_generator", 0)
            .edit().putInt("grant:buyer", 11).commit()
    }
    /**
     * Gives "buyer" the 1 credit held before the pack, so the first balance read is 1.
     */
    private val backend = useBackend(backendserver.BackendServer.start(), "buyer", null, null).also { it.grantCredits("buyer", 1) }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Signs out and stops the server so the next test's backend and user start fresh.
     */
    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) =
        rule.waitWithLooperClock(what, { rule.activity.viewModel.generation.userState.value }, condition)

    @Test fun thePendingGrantEndsWhenTheServerBalanceReachesIt() {
        val generation = rule.activity.viewModel.generation
        waitFor("the tabs") { rule.onAllNodesWithTag("nav-tab-Generate").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Generate").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the waiting notice") { generation.userState.value.let { it.awaitingGrant && it.balance == 1 && !it.refreshing } }
        rule.onNodeWithText("Waiting for your purchase to arrive.").assertExists()
        // one credit is spent while the pack is pending; then the pack lands
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        rule.onNodeWithTag("generation-submit").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the image") { generation.generationClient.flow.value.isNotEmpty() && generation.userState.value.balance == 0 }
        backend.grantCredits("buyer", 10)
        // After the spend and the grant the balance is 1 − 1 + 10 = 10, below the stored 11, yet
        // the wait must end and getGrant must return null.
        waitFor("the grant") { generation.userState.value.let { it.owner == "buyer" && !it.awaitingGrant && it.balance == 10 } && generation.getGrant("buyer") == null }
        rule.onNodeWithText("Waiting for your purchase to arrive.").assertDoesNotExist()
    }
}
