package app.ui4

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import app.wallpaper5.Wallpaper
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Save, share and report as the detail screen starts them with MainActivity's view model. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAndShareTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val server = CatalogServer.start()

    @After fun stop() = server.stop()

    private fun wallpaper(id: String, title: String, pro: Boolean) =
        Wallpaper(id, title, "c", "c", server.url + "t/$id.png", server.url + "w/$id.png", pro = pro)

    private fun awaitMessage(viewModel: WallpaperCatalogViewModel): String? {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.state.value.busy) return viewModel.state.value.message
            Thread.sleep(20)
        }
        throw AssertionError("the save did not finish")
    }

    /** The gallery as the test sees it: each insert is a row of values and a file. */
    class Gallery : ContentProvider() {
        val rows = mutableListOf<ContentValues>()
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values)
            files += File.createTempFile("gallery", null)
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<out String>?): Int {
            rows[ContentUris.parseId(uri).toInt() - 1].putAll(values)
            return 1
        }
        override fun query(uri: Uri, columns: Array<out String>?, where: String?, args: Array<out String>?, order: String?) = MatrixCursor(columns)
        override fun delete(uri: Uri, where: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test fun theBillingStandInIsUnpaidSoOnlyTheFreeWallpaperIsSavedToTheGallery() {
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val viewModel = activity.viewModel

        viewModel.saveWallpaper(wallpaper("41", "Pro dawn", pro = true), null)
        assertEquals(activity.getString(R.string.save_pro_required), awaitMessage(viewModel))
        assertTrue(gallery.rows.isEmpty())

        viewModel.downloadWallpaper(activity, wallpaper("42", "Free dusk", pro = false))
        assertEquals(activity.getString(R.string.save_original_done), awaitMessage(viewModel))
        val values = gallery.rows.single()
        assertEquals("One4Wall-Free-dusk-42.png", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/One4Wall", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(0, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        assertEquals(36 to 64, image.width to image.height)

        // A live wallpaper's download must be an MP4; the placeholder server answers with a PNG.
        viewModel.saveWallpaper(wallpaper("43", "Free waves", pro = false).copy(live = true, video = server.url + "videos/43.mp4"), null)
        assertEquals("The downloaded video is invalid.", awaitMessage(viewModel))
        assertEquals(1, gallery.rows.size)
    }

    @Test fun shareSendsTheTitleAndLinkAndReportMailsSupport() {
        val wallpaper = wallpaper("42", "Free & dusk", pro = false)
        ShareReportAction(activity, wallpaper, activity.viewModel, 0).invoke()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Free & dusk on One4Wall: https://www.wallpapers.example/wallpaper/42", share.getStringExtra(Intent.EXTRA_TEXT))

        ShareReportAction(activity, wallpaper, activity.viewModel, 1).invoke()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, report.action)
        val (to, query) = report.data!!.encodedSchemeSpecificPart.split('?')
        assertEquals("mailto" to "support@app.example", report.data!!.scheme to to)
        // The "&" of the title stays inside the subject.
        val fields = query.split('&').associate { it.substringBefore('=') to Uri.decode(it.substringAfter('=')) }
        assertEquals(mapOf("subject" to "Report of the wallpaper Free & dusk", "body" to "https://www.wallpapers.example/wallpaper/42"), fields)
    }
}
