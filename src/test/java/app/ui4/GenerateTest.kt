package app.ui4

import android.app.WallpaperManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import app.wallpaper5.GenerationRepository
import com.google.firebase.auth.FirebaseAuth
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import java.io.File
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Generate tab of a user that the test signed in, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GenerateTest {
    init { finishedOnboarding() }
    private val backend = useBackend(backendserver.BackendServer.start(), "maker", null, null)
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    private val generation get() = rule.activity.viewModel.generation

    // Each test has its own data folder in this one JVM, while FileProvider keeps the folders that it read first
    @Before fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    private fun waitFor(what: String, condition: () -> Boolean) =
        rule.waitWithLooperClock(what, { "${generation.userState.value} ${generation.store.state.value}" }, condition)

    private fun shown(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()
    private fun click(tag: String) = rule.onAllNodesWithTag(tag).onLast().performSemanticsAction(SemanticsActions.OnClick)

    /** Gives the user [credits] and opens the Generate tab, which shows the balance. */
    private fun openGenerate(credits: Int) {
        backend.grantCredits("maker", credits)
        waitFor("the tabs") { shown("nav-tab-Generate") }
        click("nav-tab-Generate")
        waitFor("the balance") { shown("generation-balance") && generation.userState.value.balance == credits && !generation.userState.value.refreshing }
        rule.onNodeWithText("$credits \u2726 credits left").assertExists()
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aPromptBecomesAnImageInTheHistoryForOneCreditWhichIsSavedAndApplied() {
        openGenerate(2)
        // an empty prompt is refused: the button is off and says why
        rule.onNodeWithTag("generation-submit").assertIsNotEnabled()
        rule.onNodeWithText(rule.activity.getString(R.string.generate_needs_prompt)).assertExists()
        // a prompt of spaces is as good as none
        rule.onNodeWithTag("generation-prompt").performTextReplacement("   ")
        rule.onNodeWithTag("generation-submit").assertIsNotEnabled()
        rule.onNodeWithText(rule.activity.getString(R.string.generate_needs_prompt)).assertExists()
        click("suggestion-aurora")
        assertEquals(GenerationRepository.suggestions.first().prompt, generation.formState.value.prompt)
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        click("aspect-1:1")
        // the model list shows each model's card (ModelInfoContent); one is picked
        click("model-picker")
        waitFor("the models") { shown("model-seedream") }
        rule.onNodeWithText("Seedream").assertExists()
        // the picked model's card is lit by its own accent, whose cost so stands out from it
        val picked = generation.selectedModel
        val cost = rule.onNode(hasText("${picked.cost} \u2726") and hasAnyAncestor(hasTestTag("model-" + picked.id)), useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        val drawn = rule.drawn(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        val light = drawn.luminances(cost.left.toInt() until cost.right.toInt(), cost.top.toInt() until cost.bottom.toInt())
        assertTrue(light.max() - light.min() > 0.3f)
        click("model-seedream")
        assertEquals("seedream", generation.formState.value.model)
        waitFor("the picked model on the picker") { !shown("model-seedream") }
        rule.onNodeWithTag("model-picker").assertTextContains("Seedream", substring = true)
        // the send button draws its icon before its label, which so sits right of the button's middle
        val button = rule.onNodeWithTag("generation-submit").performScrollTo().fetchSemanticsNode().boundsInRoot
        val label = rule.onAllNodes(androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("generation-submit")) and
            SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Text), useUnmergedTree = true)
            .onFirst().fetchSemanticsNode().boundsInRoot
        assertTrue(label.center.x > button.center.x + 8f)
        // a second send while the job is being sent (held at the backend) starts nothing: the first job stays
        synchronized(backend) {
            click("generation-submit")
            // the running job's card (the first commit's ComposeLambda kind 9) says that the image goes on without the screen
            waitFor("the running job's card") { rule.onAllNodesWithText(rule.activity.getString(R.string.generate_resume_info)).fetchSemanticsNodes().isNotEmpty() }
            val sending = generation.store.state.value.job
            rule.runOnIdle { generation.requestGeneration() }
            assertEquals(sending, generation.store.state.value.job)
        }
        waitFor("the image in the history") { generation.generationClient.flow.value.isNotEmpty() }
        val entry = generation.generationClient.flow.value.single()
        assertEquals("a quiet harbour at dawn", entry.prompt)
        // seedream draws 1:1 at 2896 square
        assertEquals(2896 to 2896, android.graphics.BitmapFactory.decodeFile(entry.path).let { it.width to it.height })
        waitFor("the history item and the new balance") { shown("history-" + entry.id) && shown("generation-balance") }
        rule.onNodeWithText("1 \u2726 credits left").assertExists()

        // the history row's item (GridContent) picks the entry whose wallpaper is applied and saved
        click("history-item-" + entry.id)
        click("history-apply-" + entry.id)
        val manager = WallpaperManager.getInstance(rule.activity)
        waitFor("the applied wallpaper") { shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && !rule.activity.viewModel.state.value.busy }
        // with no screens picked yet, both
        org.junit.Assert.assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK))
        val gallery = org.robolectric.Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, android.provider.MediaStore.AUTHORITY)
        click("history-save-" + entry.id)
        waitFor("the save") { rule.activity.viewModel.state.value.message == rule.activity.getString(R.string.save_original_done) }
        assertTrue(File(entry.path).exists())
        // the gallery holds the image itself
        assertEquals(2896 to 2896, android.graphics.BitmapFactory.decodeFile(gallery.files.single().path).let { it.width to it.height })
        // below Q the history's save asks for a destination, as the job card's does
        val saveAs = rule.startedBelowQ { click("history-save-" + entry.id) }
        assertEquals(android.content.Intent.ACTION_CREATE_DOCUMENT, saveAs.action)
        // the picker's answer: a cancel starts no save; a picked file gets the image, and the gallery nothing more
        shadowOf(rule.activity).receiveResult(saveAs, android.app.Activity.RESULT_CANCELED, null)
        org.junit.Assert.assertFalse(rule.activity.viewModel.state.value.busy)
        val again = rule.startedBelowQ { click("history-save-" + entry.id) }
        val file = File(rule.activity.cacheDir, "picked.png")
        shadowOf(rule.activity).receiveResult(again, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        waitFor("the save as") { !rule.activity.viewModel.state.value.busy && (file.length() > 0 || gallery.files.size > 1) }
        assertEquals(1, gallery.files.size)
        assertEquals(2896 to 2896, android.graphics.BitmapFactory.decodeFile(file.path).let { it.width to it.height })

        // the finished job's card (GenerationContent) shows the image; its Preview opens the image's detail
        assertTrue(shown("generation-result"))
        // below Q its Save asks for a file named after the job (as the first commit's ActionLambda kind 10)
        val named = rule.startedBelowQ {
            rule.onNode(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.v4_generate_save)) and !androidx.compose.ui.test.hasTestTag("history-save-" + entry.id))
                .performSemanticsAction(SemanticsActions.OnClick)
        }
        assertEquals("One4Wall-" + generation.store.state.value.job!!.localId, named.getStringExtra(android.content.Intent.EXTRA_TITLE))
        shadowOf(rule.activity).receiveResult(named, android.app.Activity.RESULT_CANCELED, null)
        rule.onNodeWithText(rule.activity.getString(R.string.generate_preview)).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the detail") { rule.activity.viewModel.state.value.selected?.id == "generated:" + entry.id }

        // after a restart, a new generator (ServiceFactory's, through SessionRestorer) reads the history and the form back
        val application = rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication
        // a job still pending when the process ended is asked about again at the next start: its record as the first commit's writer
        // (DelegatingAdapter.writeJob) leaves it, the server's id under "server"
        val pending = generation.store.state.value.job!!
        application.getSharedPreferences("one4wall_generator", 0).edit().putString("job:maker", org.json.JSONObject().put("id", pending.localId).put("model", pending.model)
            .put("prompt", pending.prompt).put("created", pending.createdAt).put("phase", "Pending").put("server", pending.serverId).toString()).commit()
        val restarted = app.wallpaper4.ServiceFactory(application, 3).invoke() as GenerationRepository
        waitFor("the restored history") { restarted.generationClient.flow.value.map { it.id } == listOf(entry.id) }
        waitFor("the resumed job's end") { restarted.store.state.value.job?.phase == app.wallpaper5.JobPhase.Completed }
        assertEquals(listOf("seedream", "a quiet harbour at dawn", "1:1"), restarted.formState.value.let { listOf(it.model, it.prompt, it.aspect) })
        restarted.scope.cancel()
        // a job that was being sent when the process ended may or may not have reached the server: it is uncertain
        generation.store.adapter.saveJob("maker", restarted.store.state.value.job!!.copy(phase = app.wallpaper5.JobPhase.Submitting))
        val third = app.wallpaper4.ServiceFactory(application, 3).invoke() as GenerationRepository
        waitFor("the uncertain job") { third.store.state.value.job?.phase == app.wallpaper5.JobPhase.Uncertain }
        third.scope.cancel()
        // a job that the server does not know (404) ends as failed, not paused (GenerationClient.pollJob)
        generation.store.adapter.saveJob("maker", restarted.store.state.value.job!!.copy(phase = app.wallpaper5.JobPhase.Pending, serverId = "no-such-job", image = null))
        val fourth = app.wallpaper4.ServiceFactory(application, 3).invoke() as GenerationRepository
        waitFor("the unknown job's failure") { fourth.store.state.value.job?.phase == app.wallpaper5.JobPhase.Failed }
        fourth.scope.cancel()
        // a sign-out (Settings' Log out: ServiceActionJob 6) hands the generator to the guest (SessionRestorer): the maker's history, job and balance leave with them
        val billing = rule.activity.viewModel.billing
        rule.runOnIdle { billing.runNowIfIdle(app.wallpaper5.ServiceActionJob(billing, 6)) }
        waitFor("the guest's form") { generation.formState.value.owner == "guest" }
        assertEquals(Triple(emptyList<Any>(), null, null), Triple(generation.generationClient.flow.value, generation.store.state.value.job, generation.userState.value.balance))
    }

    @Test fun aUserWithoutCreditsIsToldSoAndTheCreditStoreListsThePacks() {
        openGenerate(0)
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        rule.onNodeWithText("Buy credits").assertExists()
        // the repository refuses the job itself too
        rule.runOnIdle { generation.requestGeneration() }
        assertEquals("insufficient_credits", generation.userState.value.error)
        assertEquals(null, generation.store.state.value.job)
        click("generation-submit")
        waitFor("the credit store") { shown("credit-store") }
        for (pack in GenerationRepository.creditPacks) rule.onNodeWithText("${pack.second} credits").assertExists()
        // the balance as the first commit's LabeledValue draws it: the number, then its mark
        rule.onNode(hasText("\u2726") and hasAnyAncestor(hasTestTag("credit-store"))).assertExists()
        // a pack's purchase through the store stand-in ends unpaid, and the store and the Generate screen say so;
        // back while it runs (held at the backend) leaves the store shown, and closes it after
        val pack = com.revenuecat.purchases.models.StandInStoreProduct("credits_small", com.revenuecat.purchases.models.Price("$0.99", 990_000, "USD"), null, null)
        synchronized(backend) {
            rule.runOnIdle { generation.purchaseCredits(rule.activity, pack, true) }
            waitFor("the purchase") { generation.userState.value.purchasing }
            Espresso.pressBack()
            rule.waitForIdle()
            rule.onNodeWithText("${GenerationRepository.creditPacks.first().second} credits").assertIsDisplayed()
        }
        waitFor("the failed purchase") { generation.userState.value.error == "credit_purchase_failed" && !generation.userState.value.purchasing }
        assertEquals(2, rule.onAllNodesWithText("The purchase did not go through.").fetchSemanticsNodes().size)
        Espresso.pressBack()
        waitFor("the store to close") { !shown("credit-store") }
    }

    @Test fun theServersRefusalEndsTheJobWithItsMessageWhichIsDismissed() {
        openGenerate(1)
        // the server's last credit went elsewhere: it refuses the job (402), a final rejection
        backend.grantCredits("maker", -1)
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        click("generation-submit")
        waitFor("the refusal") { shown("generation-status") }
        assertEquals(app.wallpaper5.JobPhase.Failed, generation.store.state.value.job?.phase)
        rule.onNodeWithText("You have no credits left. Buy credits to generate.").assertExists()
        click("generation-status")
        waitFor("the dismissed job") { generation.store.state.value.job == null && !shown("generation-status") }

        // a balance that could not be read says so until it is read again
        val settings = rule.activity.getSharedPreferences("one4wall_catalog", 0)
        settings.edit().putString("backend_url", backendserver.BackendServer.start().also { it.stop() }.url).commit()
        rule.runOnUiThread { generation.refresh() }
        waitFor("the credits error") { generation.userState.value.let { it.error == "credits_unavailable" && !it.refreshing } }
        settings.edit().putString("backend_url", backend.url).commit()
        backend.grantCredits("maker", 1)
        rule.runOnUiThread { generation.refresh() }
        waitFor("the balance read again") { generation.userState.value.let { it.balance == 1 && it.error == null && !it.refreshing } }

        // with the server out of reach, a sent prompt's fate is unknown: its OK lets the job go
        backend.stop()
        click("generation-submit")
        waitFor("the uncertain job") { generation.store.state.value.job?.phase == app.wallpaper5.JobPhase.Uncertain }
        rule.onNodeWithText("It is unclear whether your prompt was sent.").assertExists()
        rule.onNodeWithText("OK").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the job let go") { generation.store.state.value.job == null }
    }

    @Test fun aServerErrorWhileTheJobIsPolledPausesItAndCheckingAgainBringsItsImage() {
        openGenerate(1)
        backend.statusTrouble = 1
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        click("generation-submit")
        // the job runs on at the server, which took its credit
        waitFor("the paused job") { generation.store.state.value.job?.phase == app.wallpaper5.JobPhase.Paused }
        rule.onNodeWithText("Check again").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the image") { generation.store.state.value.job?.phase == app.wallpaper5.JobPhase.Completed }
    }

    /** On a tablet the history is GridContent's grid kind; its item picks the entry shown to save or apply. */
    @Config(qualifiers = "w960dp-h700dp")
    @Test fun onATabletTheHistoryIsAGridWhoseItemIsPicked() {
        openGenerate(2)
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a quiet harbour at dawn")
        click("generation-submit")
        waitFor("the image in the history") { generation.generationClient.flow.value.isNotEmpty() }
        val entry = generation.generationClient.flow.value.single()
        // a new user's first image: GPT Image at the phone's 9:16
        assertEquals("gpt_image_2_5" to "9:16", entry.model to generation.formState.value.aspect)
        // the item's list scrolls down, as a grid's does (a row's scrolls sideways)
        rule.onAllNodesWithTag("history-item-" + entry.id).onLast().onParent().assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        click("history-item-" + entry.id)
        waitFor("the picked entry") { shown("history-save-" + entry.id) }

        // with 30 images the picked oldest leaves the history with the next image, whose own wallpaper is then applied
        rule.runOnIdle { generation.generationClient.state.value = (1..29).map { entry.copy(id = "old$it", path = entry.path + it) } + entry }
        click("history-item-" + entry.id)
        waitFor("the picked oldest") { shown("history-save-" + entry.id) && !shown("history-save-old1") }
        // the pick stays over a rebuilt screen (a turn, or Android 12's rebuild after a wallpaper set)
        rule.activityRule.scenario.recreate()
        waitFor("the pick again") { shown("history-save-" + entry.id) }
        waitFor("the new balance") { generation.userState.value.balance == 1 && !generation.userState.value.refreshing }
        // a pasted prompt of 600 characters is cut to the 500 that a generation takes
        rule.onNodeWithTag("generation-prompt").performTextReplacement("a".repeat(600))
        // the entry cut off by the 30 leaves with its image file (SessionRestorer)
        assertTrue(File(entry.path).exists())
        click("generation-submit")
        waitFor("the next image") { generation.generationClient.flow.value.none { it.id == entry.id } && shown("history-apply-" + generation.generationClient.flow.value.first().id) }
        waitFor("the cut entry's file gone") { !File(entry.path).exists() }
        assertEquals("a".repeat(500), generation.generationClient.flow.value.first().prompt)
        // the sheet of all models scrolls to its last one, which is picked
        val last = generation.sortedModels.last().id
        click("model-picker")
        rule.onNodeWithTag("model-$last").performScrollTo().assertIsDisplayed()
        click("model-$last")
        waitFor("the sheet closed") { !shown("model-$last") }
        assertEquals(last, generation.formState.value.model)
        // a detail zoomed in and closed before leaves the image its own frame: it fills the screen
        rule.runOnIdle {
            rule.activity.viewModel.selectWallpaper(app.wallpaper5.Wallpaper("w1", "Catalog", "c", "c", "u", "u", pro = false))
            rule.activity.viewModel.setFocus(0.2f, 0.2f, 4f)
            rule.activity.viewModel.clearSelection()
        }
        click("history-apply-" + generation.generationClient.flow.value.first().id)
        waitFor("the applied wallpaper") { shadowOf(WallpaperManager.getInstance(rule.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        val applied = shadowOf(WallpaperManager.getInstance(rule.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        val screen = rule.activity.resources.displayMetrics
        assertEquals(screen.widthPixels to screen.heightPixels, applied.width to applied.height)
    }
}
