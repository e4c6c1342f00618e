package app.ui4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.wallpaper5.CreationText
import app.wallpaper5.warmUpNativeGraphics
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The Create tab's editor, from MainActivity's view model. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest {
    init { warmUpNativeGraphics() }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) {
            // the main looper's clock moves on too: the editor's save waits 150 ms (SaveProjectCoroutine)
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test fun aCreationFromAnImageFileTakesATextSavesReopensAndExportsToTheGallery() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photo = File(activity.filesDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val creations = activity.viewModel.creations
        creations.createFromPhoto(0.5f, Uri.fromFile(photo))
        val text = CreationText(text = "Hello")
        // and a styled one behind the photo: each of its fields comes back at the reopen (parseTextElement)
        val styled = CreationText(text = "Under", x = 0.25f, y = 0.75f, size = 0.1f, color = "#FF0000", bold = true, rotation = 15f, behind = true, font = "serif", opacity = 0.5f, shadow = true, align = "start")
        creations.updateProject { it.copy(texts = it.texts + text + styled) }
        val id = creations.state.value.project!!.id
        val saved = File(activity.filesDir, "creation-projects/$id.json")
        waitFor("the save") { saved.exists() && saved.readText().contains("Hello") }
        // an older draft beside it: the next start lists the newest first
        File(saved.parentFile, "older.json").writeText(creations.state.value.project!!.copy(id = "older", updatedAt = 1L).toJson().toString())

        // A new start reopens the open project with its layers.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel.creations
        waitFor("the reopen") { again.state.value.project != null }
        val project = again.state.value.project!!
        assertEquals(id, project.id)
        assertEquals(listOf(id, "older"), again.state.value.items.map { it.id })
        assertEquals(listOf(text, styled), project.texts)
        assertEquals(Uri.fromFile(photo).toString(), project.photos.single().uri)
        assertEquals(2880, project.height)

        val gallery = Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, MediaStore.AUTHORITY)
        again.export()
        // a second export while the first runs is refused: one image reaches the gallery
        again.export()
        waitFor("the export") { gallery.rows.isNotEmpty() && !again.state.value.exporting }
        repeat(25) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(1, gallery.rows.size)
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        assertEquals(1440, image.width)
        // the photo covers the canvas, and the white text is drawn across its middle, just above it
        assertTrue(Color.blue(image.getPixel(10, 10)) > 200)
        assertTrue((image.width * 3 / 8 until image.width * 5 / 8).any { x ->
            (image.height * 46 / 100 until image.height / 2).any { y -> image.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) > 200 } }
        })
        // the text's box: centred on its x, and 0.06 of the creation's height an em (a capital about 0.7 em)
        val white = (0 until image.width step 2).flatMap { x -> (image.height * 40 / 100 until image.height * 52 / 100 step 2)
            .filter { y -> image.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) > 200 } }.map { x to it } }
        assertEquals(image.width / 2f, (white.minOf { it.first } + white.maxOf { it.first }) / 2f, image.width * 0.02f)
        assertTrue(white.maxOf { it.second } - white.minOf { it.second } > image.height * 0.035f)
        // and drawn bold when it is
        val drawn = again.state.value.project!!
        assertTrue(!again.templateStore.render(drawn).sameAs(again.templateStore.render(drawn.copy(texts = drawn.texts.map { it.copy(bold = true) }))))
        // and in the face its chip names: the default Display is not the Sans chip's face
        assertTrue(!again.templateStore.render(drawn).sameAs(again.templateStore.render(drawn.copy(texts = drawn.texts.map { it.copy(font = "sans") }))))
        // a photo turned and made larger turns inside its slot and covers its corners
        val turned = again.templateStore.render(drawn.copy(photos = drawn.photos.map { it.copy(rotation = 10f, scale = 3f) }))
        assertTrue(Color.blue(turned.getPixel(2, 2)) > 200)

        // Closed, it stays closed at the next start: listed as a draft, not opened.
        again.closeProject()
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel.creations
        waitFor("the drafts") { third.state.value.items.any { it.id == id } }
        // the restore, had it been asked, follows the drafts' load
        repeat(5) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(null, third.state.value.project)
    }
}
