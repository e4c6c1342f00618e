package app.ui4

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live promotion that the view model loads at its start (LiveFeedLoader), from the catalog and, when it is down, from the stored page. */
@RunWith(RobolectricTestRunner::class)
class LivePromoTest {
    init { finishedOnboarding() }
    // the shipped data, with the pro live Flower 30 shown on phones too (Flower 60, the other one, is scheduled later)
    private val data = Files.createTempDirectory("catalog").toFile().also { dir ->
        File("stubs/catalogserver/data").copyRecursively(dir)
        val file = File(dir, "wallpapers.json")
        val rows = JSONArray(file.readText())
        for (i in 0 until rows.length()) rows.getJSONObject(i).let { if (it.getInt("id") in setOf(30, 60)) it.put("desktop", false) }
        file.writeText(rows.toString())
    }
    private val server = useCatalog(CatalogServer(data))
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() {
        server.stop()
        data.deleteRecursively()
    }

    @Test fun theLiveProWallpaperIsPromotedAndKeptWhenTheCatalogIsDown() {
        val vm = rule.activity.viewModel
        repeat(600) { if (vm.promoState.value == null) { rule.waitForIdle(); Thread.sleep(20) } }
        assertEquals("30", vm.promoState.value?.id)
        server.stop()
        // past the HTTP cache: the stored page answers
        (rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication).httpClient().cache?.evictAll()
        vm.promoState.value = null
        runBlocking { LiveFeedLoader(vm).invoke(this) }
        assertEquals("30", vm.promoState.value?.id)
    }
}
