package app.ui4

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.Wallpaper
import app.wallpaper5.warmUpNativeGraphics
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Rule

/** Points the app's catalog setting at [server] before MainActivity starts, and hands the server back. */
fun useCatalog(server: CatalogServer): CatalogServer = server.also {
    ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", it.url).commit()
}

/** Points the app's backend setting at [server] and signs in the user [uid], as a Google sign-in would have
 *  (sign-in is not rebuilt); hands the server back. */
fun useBackend(server: backendserver.BackendServer, uid: String = "u1", email: String? = "ann@example.com", name: String? = "Ann") =
    server.also {
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("one4wall_catalog", 0).edit().putString("backend_url", it.url).commit()
        com.google.firebase.auth.FirebaseAuth.getInstance().signInForTest(uid, email, name)
    }

/** Closes the news dialog that the catalog stand-in's news item opens over the shell for a free user. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.closeNews() {
    waitUntil(20_000) { onAllNodesWithTag("news-dialog").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Close").performClick()
}

/** The app's screen as drawn now, in the coordinates of the nodes' boundsInRoot. */
fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, MainActivity>.screen(): android.graphics.Bitmap =
    drawn(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))

/** [view] (a window's root, its content) as drawn now, in its own coordinates. */
fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.drawn(view: android.view.View): android.graphics.Bitmap =
    android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { runOnUiThread { view.draw(android.graphics.Canvas(it)) } }

/** The luminance of each pixel of the bitmap in columns [x] and rows [y]. */
fun android.graphics.Bitmap.luminances(x: IntRange, y: IntRange): List<Float> = x.flatMap { i -> y.map { j -> android.graphics.Color.luminance(getPixel(i, j)) } }

/** Waits for [condition] on the app's state, running the main looper's work before each look: rule.waitUntil alone only moves the test's clock. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.waitUntilIdle(timeoutMillis: Long, condition: () -> Boolean) = waitUntil(timeoutMillis) { waitForIdle(); condition() }

/** Waits for [condition] with the main looper's clock running, 50 ms a look (the Generate job is polled every 1.5 s); a timeout names [what] and [state]. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.waitWithLooperClock(what: String, state: () -> Any?, condition: () -> Boolean) {
    repeat(1000) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); waitForIdle(); if (condition()) return; Thread.sleep(10) }
    throw AssertionError("timed out waiting for $what: ${state()}")
}

/** The text layout of the node's text, as drawn now. */
fun androidx.compose.ui.test.SemanticsNodeInteraction.textLayout(): androidx.compose.ui.text.TextLayoutResult =
    mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()

/** Runs [action] as on Android [sdk]. */
fun atSdk(sdk: Int, action: () -> Unit) {
    val was = android.os.Build.VERSION.SDK_INT
    org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
    try { action() } finally { org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", was) }
}

/** Runs [action] as on Android 9, where saves go through the save-as picker, and gives the intent that it started for a result. */
fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, MainActivity>.startedBelowQ(action: () -> Unit): android.content.Intent {
    atSdk(28, action)
    return org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult.intent
}

/** MainActivity on the catalog stand-in, with the steps of the tests that start from a wallpaper's detail. */
abstract class DetailScreenTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }
    protected val server = useCatalog(CatalogServer.start())
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() = server.stop()

    protected val vm get() = rule.activity.viewModel

    protected fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) { rule.waitForIdle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what: ${vm.state.value.message}")
    }

    protected fun click(tag: String) = rule.onAllNodesWithTag(tag).onLast().performSemanticsAction(SemanticsActions.OnClick)
    protected fun shown(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()
    protected fun text(value: String) = rule.onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty()

    /** Applies the open detail's wallpaper to the lock screen through the apply sheet, and waits for its message. */
    protected fun applyToLockScreen() {
        vm.showMessage(null)
        click("detail-apply")
        waitFor("the picker") { shown("apply-Lock") }
        click("apply-Lock")
        click("confirm-wallpaper-destination")
        waitFor("the apply") { !vm.state.value.busy && vm.state.value.message != null }
    }

    /** Opens [wallpaper]'s detail from the Daily feed, closing the detail that is open. */
    protected fun open(wallpaper: Wallpaper) {
        if (vm.state.value.selected != null) {
            rule.onAllNodesWithTag("detail-close").onLast().performClick()
            // the grid first scrolls back to the closed wallpaper (pendingScrollKey): the test's scroll comes after it
            waitFor("the feed") { !shown("wallpaper-detail") && vm.pendingScrollKey.value == null }
        }
        rule.onAllNodesWithTag("daily-grid").onLast().performScrollToKey(wallpaper.id)
        rule.onAllNodesWithTag("wallpaper-" + wallpaper.id).onLast().performClick()
        waitFor("the detail of ${wallpaper.id}") { vm.state.value.selected == wallpaper }
    }
}
