package cyvinix.wallpaper.one4wall.muzei

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import api.One4WallApi
import com.google.gson.Gson
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.One4WallWorker
import h1.c_2
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import photoapi.PhotoServer

/** Plays Muzei's part: it finds the art source, asks it for artwork and reads the artworks, an image and their Share command. */
@RunWith(RobolectricTestRunner::class)
class MuzeiArtSourceTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val source = Uri.parse("content://cyvinix.wallpaper.one4wall")

    /** WorkManager keeps its instance in a static that outlives a test's application: give this test's application its own, as the application configures it. */
    @Before fun workManagerOfThisApplication() {
        if (WorkManagerImpl.getInstance()?.applicationContext !== app.applicationContext)
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }

    @Test fun artworksComeFromThePhotoApiAndShare() = PhotoServer(port = 0).use { server ->
        System.setProperty("one4wall.api.url", server.url)
        // Muzei finds art sources by their action
        val found = app.packageManager.queryIntentContentProviders(Intent("com.google.android.apps.muzei.api.MuzeiArtProvider"), 0)
        assertEquals(source.authority, found.single().providerInfo.authority)
        assertEquals(0, artworks().size)

        requestLoad()
        val loaded = awaitWork { it.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, loaded.state)
        // the load asks the photo API, so it waits for a network
        assertEquals(NetworkType.CONNECTED, loaded.constraints.requiredNetworkType)

        val photos = Gson().fromJson(File("stubs/photoapi/photos.json").readText(), Array<One4WallApi.Photo>::class.java)
        // each artwork's token is its image's address; its web link, the app's page
        assertEquals(photos.map { listOf(it.title, "by ${it.author}", it.description, server.url + it.url, server.url + it.url,
            "https://www.walls-maker.example/apps/wallpapers") }, artworks())
        // Muzei asks again once its user has seen them all: the same photos are not listed twice
        WorkManager.getInstance(app).pruneWork().result.get()
        requestLoad()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork { it.state.isFinished }.state)
        assertEquals(photos.size, artworks().size)
        // Muzei shows an artwork's image, read through the artwork's uri
        assertArrayEquals(File("stubs/photoapi/" + photos[1].url).readBytes(),
            app.contentResolver.openInputStream(Uri.parse("$source/2"))!!.use { it.readBytes() })

        val commands = app.contentResolver.call(source, c_2.METHOD_GET_COMMAND_ACTIONS, "$source/1", null)!!
            .getParcelableArrayList(c_2.KEY_COMMANDS, RemoteAction::class.java)!!
        assertEquals(app.getString(R.string.share), commands.single().title)
        // another artwork's commands, asked for next, leave this one's share text as it is
        app.contentResolver.call(source, c_2.METHOD_GET_COMMAND_ACTIONS, "$source/2", null)
        val share = shadowOf(commands.single().actionIntent).savedIntent
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.share_text, photos[0].title, "by ${photos[0].author}",
            app.getString(R.string.one4wall_app_name), app.getString(R.string.one4wall_play_store_link)),
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun anEmptyPhotoListIsRetriedAndAddsNothing() {
        val empty = File.createTempFile("photos", ".json").apply { writeText("[]"); deleteOnExit() }
        PhotoServer(empty, port = 0).use { server ->
            System.setProperty("one4wall.api.url", server.url)
            requestLoad()
            assertEquals(WorkInfo.State.ENQUEUED, awaitWork { it.runAttemptCount > 0 && it.state != WorkInfo.State.RUNNING }.state)
            assertEquals(0, artworks().size)
        }
        // a request that fails (the API is gone: connection refused) is retried too
        WorkManager.getInstance(app).apply { cancelAllWork().result.get(); pruneWork().result.get() }
        requestLoad()
        assertEquals(WorkInfo.State.ENQUEUED, awaitWork { it.runAttemptCount > 0 && it.state != WorkInfo.State.RUNNING }.state)
    }

    /** On an online device (the worker's network constraint holds), Muzei asks for artwork. */
    private fun requestLoad() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        app.contentResolver.call(source, c_2.METHOD_REQUEST_LOAD, null, null)
    }

    private fun artworks() = app.contentResolver.query(source, null, null, null, null)!!.use { c ->
        val columns = listOf("title", "byline", "attribution", "persistent_uri", "token", "web_uri")
        generateSequence { if (c.moveToNext()) columns.map { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
    }

    private fun awaitWork(done: (WorkInfo) -> Boolean): WorkInfo {
        val manager = WorkManager.getInstance(app)
        repeat(600) {
            ShadowLooper.idleMainLooper()
            val info = manager.getWorkInfosByTag(One4WallWorker::class.java.name).get().single()
            if (done(info)) return info
            Thread.sleep(50)
        }
        error("the worker did not finish")
    }
}
