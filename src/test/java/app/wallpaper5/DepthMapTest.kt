/*
 * Tests depth-map fetching against two local servers. A generated 80 x 80 PNG is written into a
 * temp directory, a `PhotoServer` is built over that directory, and a `RemoveBackgroundServer` is
 * built over the photo server's URL. The system property `one4wall.removebg.url` chooses which
 * endpoint the removal client calls. The first test points it at the removal server and checks the
 * subject, the cleared background, that the glass edit has no effect, and that no `wall-depth-`
 * file is left. The second points it at the photo server and expects a failure.
 */
package app.wallpaper5

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoapi.PhotoServer
import removebg.RemoveBackgroundServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepthMapTest {
    /**
     * Kotlin runs `init` blocks and property initializers in declaration order, so this warm-up
     * happens before any bitmap below is made.
     */
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The image host: an 80 x 80 picture, a red subject on a white background. */
    private val images = Files.createTempDirectory("cdn").toFile().also { dir ->
        val picture = BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB)
        // Only pixels with both x and y in 20..59 are red: (40, 40) is red and (5, 5) is white,
        // the two points the first test checks.
        for (x in 0 until 80) for (y in 0 until 80) picture.setRGB(x, y, if (x in 20 until 60 && y in 20 until 60) 0xff0000 else 0xffffff)
        File(dir, "images").mkdirs()
        ImageIO.write(picture, "png", File(dir, "images/subject.png"))
    }
    private val cdn = PhotoServer(File(images, "photos.json"), 0)
    private val removeBackground = RemoveBackgroundServer(cdn.url, 0)

    @After fun stop() {
        // The property is process-wide, so clearing it keeps the next test from inheriting this
        // test's endpoint.
        System.clearProperty("one4wall.removebg.url")
        removeBackground.close()
        cdn.close()
    }

    /**
     * Each call builds fresh clients and a fresh applier. The edit defaults to
     * `WallpaperEdit(1f)`, with no glass settings.
     */
    private fun fetch(wallpaper: Wallpaper, edit: WallpaperEdit = WallpaperEdit(1f)) = runBlocking {
        val applier = WallpaperApplier(app, OkHttpClient())
        DepthMapFetcher(wallpaper, BackgroundRemovalClient(app, OkHttpClient(), applier), edit).fetch()
    }

    private val depthWallpaper = Wallpaper("5", "Subject", "c", "c", "https://cdn.example/images/subject.png", "https://cdn.example/images/subject.png", pro = false, depth = true)

    @Test fun depthMapKeepsTheSubjectAndClearsTheBackground() {
        // The endpoint is the removal server's base URL with the API path appended.
        System.setProperty("one4wall.removebg.url", removeBackground.url + "api/v1/remove-background-from-url")
        val depth = fetch(depthWallpaper)
        assertEquals(80, depth.width)
        assertEquals(Color.RED, depth.getPixel(40, 40))
        // Alpha 0 in the corner shows that the white background was removed, not just recoloured.
        assertEquals(0, Color.alpha(depth.getPixel(5, 5)))
        // the depth map is decoded without the glass's filter and matte (DepthMapFetcher)
        assertTrue(depth.sameAs(fetch(depthWallpaper, WallpaperEdit(1f, glass = GlassSettings(FilterType.FLUTED, matte = true)))))
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("wall-depth-") })
    }

    @Test fun unreachableServerFailsAndLeavesNoFile() {
        // Here the API path is appended to the photo server's URL instead, and the fetch must end
        // in `IllegalStateException`.
        System.setProperty("one4wall.removebg.url", cdn.url + "api/v1/remove-background-from-url")
        assertTrue(runCatching { fetch(depthWallpaper) }.exceptionOrNull() is IllegalStateException)
        // the apply dialog's subject layer (a0.y3_2, kind 12): a failed removal leaves no layer and stops preparing
        val preparing = h1.y0_2.of(androidx.compose.runtime.mutableStateOf(true))
        // The image starts as a 1 x 1 bitmap, so seeing `null` afterwards proves the failure
        // cleared it.
        val image = h1.y0_2.of(androidx.compose.runtime.mutableStateOf<Any?>(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)))
        val client = BackgroundRemovalClient(app, OkHttpClient(), WallpaperApplier(app, OkHttpClient()))
        // The block returned by `a0.y3_2` is invoked with `runBlocking`'s scope as its receiver,
        // so it finishes before the assertions.
        runBlocking { a0.y3_2(WallpaperEdit(1f), client, depthWallpaper, preparing, image, null, 12).invoke(this) }
        // Comparing the two values as a pair checks both states in one assertion.
        assertEquals(null to false, image.value to preparing.value)
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("wall-depth-") })
    }
}
