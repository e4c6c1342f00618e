/*
 * Robolectric tests of the live video wallpaper from download to playback.
 * Wallpapers4D.preparePicker fetches the video through the fake CDN client, saves the file's URI
 * under the "native_pending_video_uri" preference and builds the live wallpaper change intent. Its
 * commit lets an engine of VideoLiveWallpaperService play that file, and its discard removes the
 * file and the key. shownEngine builds the service and one visible engine, and idle runs the
 * service's player thread so player changes can be checked.
 */
package video.wallpaper

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.preference.PreferenceManager
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.SurfaceHolder
import androidx.test.core.app.ApplicationProvider
import app.ui4.Wallpapers4D
import app.wallpaper5.Wallpaper
import expo.modules.rnlivewallpaper.VideoLiveWallpaperService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveWallpaperTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * 4096 bytes cycling 0 to 6 (byte 8 is 1), later compared with the downloaded file to show it
     * was saved unchanged.
     */
    private val video = ByteArray(4096) { (it % 7).toByte() }

    /** Plays the video CDN: every request gets the same mp4 bytes. */
    private val cdn = OkHttpClient.Builder().addInterceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(video.toResponseBody("video/mp4".toMediaType())).build()
    }.build()

    /**
     * Marked live, with the video URL that preparePicker downloads; the interceptor answers it
     * like any other URL.
     */
    private val live = Wallpaper("9", "Waves", "c", "c", "https://cdn.example/t.jpg", "https://cdn.example/s.jpg", pro = false, live = true, video = "https://cdn.example/v.mp4")

    /**
     * A minimal holder: callbacks are ignored, lockCanvas gives null, and the frame is a fixed
     * 100x200 around the given surface.
     */
    private fun holder(surface: Surface) = object : SurfaceHolder {
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun lockCanvas(): Canvas? = null
        override fun lockCanvas(dirty: Rect?): Canvas? = null
        override fun unlockCanvasAndPost(canvas: Canvas?) {}
        override fun getSurfaceFrame() = Rect(0, 0, 100, 200)
        override fun getSurface() = surface
    }

    /** The service as the system binds it, with one engine shown on the home screen (not a preview). */
    private fun shownEngine(): Pair<VideoLiveWallpaperService, VideoWallpaperEngine> {
        val service = Robolectric.buildService(VideoLiveWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as VideoWallpaperEngine
        // Unsafe.allocateInstance makes the hidden wrapper without running its constructor, so its
        // fields keep their defaults and the engine does not count as a preview.
        val wrapper = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapper))
        // A SurfaceTexture gives the engine a real Surface without any display.
        engine.onSurfaceCreated(holder(Surface(SurfaceTexture(false))))
        engine.onVisibilityChanged(true)
        return service to engine
    }

    /**
     * Idles the player thread's looper three times, so work posted during one pass also runs.
     */
    private fun idle(service: VideoLiveWallpaperService) = repeat(3) { shadowOf(service.playerThread.looper).idle() }

    @Test fun downloadedVideoPlaysMutedAndLoopingOnceTheUserSetsIt() = runBlocking {
        val picker = Wallpapers4D.preparePicker(app, live, cdn)
        val request = picker.request!!
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.action)
        assertEquals(ComponentName(app, VideoLiveWallpaperService::class.java),
            request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The !! fails the test if preparePicker stored no pending video.
        val pending = prefs.getString("native_pending_video_uri", null)!!
        assertTrue(File(Uri.parse(pending).path!!).readBytes().contentEquals(video))
        // Before the user sets it, the home screen's engine has no video to play. Its reload receiver is registered
        // as not exported, which below Android 13 asks for the app's own permission: the app declares it.
        app.packageManager.getPermissionInfo(app.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", 0)
        val (service, engine) = shownEngine()
        idle(service)
        assertNull(engine.player)

        // Registers the file as a 5000 ms source with no preparation delay, so the shadow player
        // can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(pending)), ShadowMediaPlayer.MediaInfo(5000, 0))
        // a new player starts with its sound on (the shadow's volume is 0 until set)
        ShadowMediaPlayer.setCreateListener { _, shadow -> org.robolectric.util.ReflectionHelpers.setField(shadow, "leftVolume", 1f) }
        picker.commit()
        idle(service)
        val player = engine.player!!
        assertEquals(DataSource.toDataSource(app, Uri.parse(pending)), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
        assertTrue(player.isLooping)
        // A left volume of 0 shows that the engine muted the player.
        assertEquals(0f, shadowOf(player).leftVolume)

        // Hidden, it pauses; the service's end releases the player.
        engine.onVisibilityChanged(false)
        idle(service)
        assertFalse(player.isPlaying)
        // onDestroy releases the player on its own thread; the join waits up to 5 s so the null
        // check below sees the result.
        service.onDestroy()
        service.playerThread.join(5000)
        assertNull(engine.player)
    }

    @Test fun discardedPickerDropsThePendingVideo() = runBlocking {
        val picker = Wallpapers4D.preparePicker(app, live, cdn)
        // The file path is read before discard, since afterwards the preference no longer holds
        // it.
        val file = File(Uri.parse(PreferenceManager.getDefaultSharedPreferences(app).getString("native_pending_video_uri", null)!!).path!!)
        picker.discard()
        assertFalse(file.exists())
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("native_pending_video_uri", null))
    }
}
