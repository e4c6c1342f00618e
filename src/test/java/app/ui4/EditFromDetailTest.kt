package app.ui4

import android.content.Intent
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.platform.app.InstrumentationRegistry
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The detail's Edit, from MainActivity on the catalog stand-in: a catalog wallpaper in the Create editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditFromDetailTest : DetailScreenTest() {
    @Test fun aFreeWallpaperOpensInTheEditorTakesATextAndIsSavedToTheGallery_aProOneStaysLocked() {
        val gallery = Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, MediaStore.AUTHORITY)
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val pro = vm.state.value.wallpapers.first { it.pro && !it.live }
        val free = vm.state.value.wallpapers.first { !it.pro && !it.live }
        val creations = vm.creations

        open(pro)
        click("detail-edit")
        waitFor("the pro notice") { vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.wallpaper_pro_required), vm.state.value.message)
        assertNull(creations.state.value.project)

        open(free)
        click("detail-edit")
        waitFor("the editor") { shown("creation-editor") }
        assertEquals(free, creations.state.value.project!!.sourceWallpaper)
        assertEquals(Destination.Create, vm.state.value.destination)
        click("creation-tool-text")
        rule.onNodeWithTag("creation-text-input").performTextInput(free.title)
        // the toolbar's confirm (ToolbarContent) is the button inside the tagged box
        rule.onNodeWithTag("creation-text-add").performClick()
        // undoing the text keeps the wallpaper as the creation's source, and with it the checks of the export below
        click("creation-undo")
        assertEquals(free to emptyList<String>(), creations.state.value.project!!.let { it.sourceWallpaper to it.texts })
        click("creation-redo")
        click("creation-export")
        waitFor("the export") { gallery.rows.isNotEmpty() && !creations.state.value.exporting }
        assertEquals(listOf(free.title), creations.state.value.project!!.texts.map { it.text })
        // a creation from a Pro wallpaper is not exported for a free user (CreationController.export), then back to the free one
        rule.runOnIdle { creations.updateProject { it.copy(sourceWallpaper = pro) } }
        click("creation-export")
        assertEquals(rule.activity.getString(R.string.v4_pro_wallpaper), creations.state.value.message)
        assertEquals(1, gallery.rows.size)
        rule.runOnIdle { creations.updateProject { it.copy(sourceWallpaper = free) } }

        // the draft's photo is the Edit's render in the projects folder
        val project = creations.state.value.project!!
        // named after the wallpaper, in the screen's shape (the Edit's render is cut to it)
        val screen = rule.activity.resources.displayMetrics
        assertEquals(free.title, project.title)
        assertEquals(1440f * screen.heightPixels / screen.widthPixels, project.height.toFloat(), 1440f * screen.heightPixels / screen.widthPixels * 0.05f)
        val photo = java.io.File(creations.projectsDir, android.net.Uri.parse(project.photos.single().uri).lastPathSegment!!)
        assertTrue(photo.exists())
        // a sticker placed; a tapped streak reminder opens Settings over the editor, and another wallpaper's Edit opens without it
        click("creation-tool-battery")
        waitFor("the stickers") { shown("battery-sticker-bear") }
        click("battery-sticker-bear")
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, Intent(rule.activity, MainActivity::class.java).setAction("one4wall.OPEN_STREAK")) }
        waitFor("the tabs") { shown("nav-tab-Daily") }
        assertEquals(Destination.Settings, vm.state.value.destination)
        click("nav-tab-Daily")
        val other = vm.state.value.wallpapers.first { !it.pro && !it.live && it != free }
        open(other)
        // the detail's glass look comes into the editor
        click("glass-FLUTED")
        click("detail-edit")
        waitFor("the second editor") { creations.state.value.project?.sourceWallpaper == other && shown("creation-editor") }
        assertEquals(app.wallpaper5.FilterType.FLUTED, creations.state.value.project!!.filters.glass.filter)
        // it opens on the photo tool, and its bear sticker is not picked
        assertTrue(shown("creation-photo-0"))
        click("creation-tool-battery")
        waitFor("the stickers") { shown("battery-sticker-bear") }
        rule.onAllNodesWithTag("battery-sticker-bear").onLast().assertIsNotSelected()
        // deleting that first draft removes its photo as well
        click("creation-close")
        waitFor("the draft") { shown("delete-project-${project.id}") }
        click("delete-project-${project.id}")
        waitFor("the confirm") { shown("delete-project-confirm") }
        click("delete-project-confirm")
        waitFor("the deleted draft and its photo") { !java.io.File(creations.projectsDir, "${project.id}.json").exists() && !photo.exists() }
        // a render that cannot be written says so on the detail (ActionHandler's Edit)
        creations.projectsDir.deleteRecursively(); creations.projectsDir.writeText("")
        click("nav-tab-Daily"); open(other); click("detail-edit")
        waitFor("the failure") { vm.state.value.message == rule.activity.getString(R.string.wallpaper_edit_failed) }
        assertEquals(Destination.Daily, vm.state.value.destination)
    }
}
