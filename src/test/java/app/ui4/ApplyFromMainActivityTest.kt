package app.ui4

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyFromMainActivityTest {
    init { warmUpNativeGraphics() }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val manager = WallpaperManager.getInstance(activity)

    private fun wallpaper(id: String, pro: Boolean): Wallpaper {
        val image = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val uri = Uri.fromFile(File(activity.filesDir, "$id.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }).toString()
        return Wallpaper(id, "W$id", "c", "c", uri, uri, pro = pro, local = true)
    }

    private fun awaitIdle(viewModel: WallpaperCatalogViewModel) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.busy) return
            Thread.sleep(20)
        }
    }

    @Test fun theBillingStandInIsUnpaidSoOnlyTheFreeWallpaperIsApplied() {
        val viewModel = activity.viewModel
        viewModel.selectDestination(WallpaperDestination.Lock)

        viewModel.applyWallpaper(activity, wallpaper("pro", pro = true))
        awaitIdle(viewModel)
        assertEquals(activity.getString(R.string.wallpaper_pro_required), viewModel.state.value.message)
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK))

        viewModel.applyWallpaper(activity, wallpaper("free", pro = false))
        awaitIdle(viewModel)
        assertEquals(activity.getString(R.string.wallpaper_applied_lock), viewModel.state.value.message)
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
