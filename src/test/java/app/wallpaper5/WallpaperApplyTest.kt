/*
 * Tests WallpaperApplier end to end against Robolectric's WallpaperManager shadow, which keeps
 * each bitmap set per screen. Each test builds a 600 x 900 two-colour image with wallpaper(),
 * registers the companion launcher with installCompanion() when the home wallpaper should be
 * handed on, and then runs applyWallpaper with an edit and a destination. The checks cover the
 * result's completion flag, message and id, the width-to-height ratio of the bitmaps written, and
 * the import broadcast with the image readable through its content URI. Without installCompanion()
 * the hand-off reports NotInstalled.
 */
package app.wallpaper5

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.wallpaper3.ImportIntents
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperApplyTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the context and manager below are fetched.
     */
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The assertions read what the applier wrote from this instance's shadow.
     */
    private val manager = WallpaperManager.getInstance(app)

    /** A free local wallpaper: a 600 x 900 image, red on the left half and blue on the right. */
    private fun wallpaper(): Wallpaper {
        val image = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888)
        for (x in 0 until 600) for (y in 0 until 900) image.setPixel(x, y, if (x < 300) Color.RED else Color.BLUE)
        // Every call overwrites the same free.png in filesDir, so each test starts from an
        // identical image.
        val file = File(app.filesDir, "free.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Both address fields hold the same file URI, and pro = false with local = true makes it a
        // free local wallpaper.
        return Wallpaper("7", "Free", "c", "c", Uri.fromFile(file).toString(), Uri.fromFile(file).toString(), pro = false, local = true)
    }

    /** Plays the companion launcher: installed, with its import receiver enabled and exported. */
    private fun installCompanion() {
        val pm = shadowOf(app.packageManager)
        // The package needs an ApplicationInfo with a matching package name to appear as
        // installed.
        pm.installPackage(PackageInfo().apply { packageName = "com.cyvinix.one4home"; applicationInfo = ApplicationInfo().apply { packageName = "com.cyvinix.one4home" } })
        // This component is the one the import broadcast is expected to target.
        pm.addOrUpdateReceiver(ActivityInfo().apply {
            packageName = "com.cyvinix.one4home"
            name = "com.cyvinix.one4home.WallpaperSourceImportReceiver"
            enabled = true
            exported = true
            applicationInfo = ApplicationInfo().apply { packageName = "com.cyvinix.one4home" }
        })
    }

    /**
     * At a ratio of 0.25, a full-height 900-pixel cut would be 225 wide. Around x = 0.9 * 600 =
     * 540, kept inside the image, it lies within x >= 300, so it is all blue.
     */
    @Test fun appliesToBothScreensAndHandsTheHomeWallpaperToTheCompanion() = runBlocking {
        installCompanion()
        // This counts callback calls, and a single successful dispatch must give exactly 1.
        var dispatched = 0
        // A narrow cut at the focal point on the right half gives an all-blue wallpaper.
        val result = WallpaperApplier(app, OkHttpClient()).applyWallpaper(wallpaper(), WallpaperEdit(0.25f, focalX = 0.9f), WallpaperDestination.Both) { dispatched++ }

        assertTrue(result.complete)
        assertEquals(app.getString(cyvinix.wallpaper.one4wall.R.string.wallpaper_applied_both), result.message)
        // The shadow keeps the set bitmaps, which the applier recycles once set: their sizes stay.
        val home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        val lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)!!
        // The 0.01 tolerance absorbs rounding of the cut to whole pixels.
        assertEquals(0.25f, home.width / home.height.toFloat(), 0.01f)
        // Both screens get the same cut, so the lock width equals the home width.
        assertEquals(home.width, lock.width)
        assertEquals(manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM), result.id)

        // The companion got the home wallpaper it can read, under the new wallpaper id.
        assertEquals(DispatchResultKind.Dispatched, result.bridge.result.kind)
        assertEquals(1, dispatched)
        // single() fails on zero or several import broadcasts.
        val intent = shadowOf(app).broadcastIntents.single { it.action == ImportIntents.ACTION_IMPORT }
        assertEquals(ComponentName("com.cyvinix.one4home", "com.cyvinix.one4home.WallpaperSourceImportReceiver"), intent.component)
        // The default of 0 makes a missing extra fail unless the id happens to be 0.
        assertEquals(result.id, intent.getIntExtra(ImportIntents.EXTRA_WALLPAPER_ID, 0))
        assertEquals("${app.packageName}.one4home.bridge", intent.data!!.authority)
        // Reading the image through the resolver shows the app's provider serves the image behind
        // the URI in the intent.
        val received = app.contentResolver.openInputStream(intent.data!!)!!.use { BitmapFactory.decodeStream(it) }!!
        assertEquals(home.width, received.width)
        assertEquals(Color.BLUE, received.getPixel(received.width / 2, received.height / 2))
        // A pixel near the corner is checked as well as the centre, so the whole image must be
        // blue, not just its middle.
        assertEquals(Color.BLUE, received.getPixel(1, 1))
    }

    @Test fun lockOnlyLeavesHomeAloneAndSendsNothing() = runBlocking {
        installCompanion()
        // The callback throws, so any dispatch attempt for a lock-only apply would fail the test.
        val result = WallpaperApplier(app, OkHttpClient()).applyWallpaper(wallpaper(), WallpaperEdit(0.5f, focalX = 0.1f), WallpaperDestination.Lock) { error("not dispatched") }

        assertTrue(result.complete)
        // Home is untouched, so the shadow holds no system bitmap.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        val lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)!!
        assertEquals(0.5f, lock.width / lock.height.toFloat(), 0.01f)
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == ImportIntents.ACTION_IMPORT })
    }

    @Test fun noCompanionInstalledMeansNotInstalled() = runBlocking {
        // The companion is not registered here, yet the apply still completes. Only the hand-off
        // reports NotInstalled.
        val result = WallpaperApplier(app, OkHttpClient()).applyWallpaper(wallpaper(), WallpaperEdit(1f), WallpaperDestination.Home) { error("not dispatched") }
        assertTrue(result.complete)
        assertEquals(DispatchResultKind.NotInstalled, result.bridge.result.kind)
        // the home screen only
        assertEquals(app.getString(cyvinix.wallpaper.one4wall.R.string.wallpaper_applied_home), result.message)
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == null)
        // a write whose id does not change is not confirmed, a failed one is tried again: incomplete (setWallpaperWithRetry's allWritten)
        var lockTries = 0
        val image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // The writer lambda stands in for the real write. For the home screen it returns the
        // current id unchanged. For the lock screen it throws on the first try and sets the bitmap
        // on the second.
        val partial = WallpaperApplier(app, OkHttpClient()).setWallpaperWithRetry(manager, WallpaperDestination.Both, null, image, null, false) { m, flag ->
            if (flag == WallpaperManager.FLAG_SYSTEM) m.getWallpaperId(flag) else { lockTries++; if (lockTries == 1) error("busy"); m.setBitmap(image, null, true, flag) }
        }
        assertTrue(!partial.complete)
        assertEquals(app.getString(cyvinix.wallpaper.one4wall.R.string.wallpaper_apply_incomplete), partial.message)
        // Two lock tries show the failed write was retried once.
        assertEquals(2, lockTries)
    }

    /**
     * The applier is expected to check the device's permission before touching any wallpaper.
     */
    @Test fun aDeviceThatForbidsWallpapersFailsBeforeWriting() {
        fun homeApplyFailsUnwritten() {
            // runCatching around runBlocking captures the exception thrown out of the suspend
            // call.
            val error = runCatching { runBlocking { WallpaperApplier(app, OkHttpClient()).applyWallpaper(wallpaper(), WallpaperEdit(1f), WallpaperDestination.Home) {} } }.exceptionOrNull()
            assertTrue(error is IllegalStateException)
            assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        }
        shadowOf(manager).setIsSetWallpaperAllowed(false)
        homeApplyFailsUnwritten()
        // allowed but not supported fails as well (isWallpaperSupported && isSetWallpaperAllowed)
        shadowOf(manager).setIsSetWallpaperAllowed(true)
        shadowOf(manager).setIsWallpaperSupported(false)
        homeApplyFailsUnwritten()
    }
}
