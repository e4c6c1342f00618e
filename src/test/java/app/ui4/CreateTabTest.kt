package app.ui4

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performSemanticsAction
import app.wallpaper5.warmUpNativeGraphics
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import access.AccessStatus
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onRoot
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The Create tab from MainActivity: a photo from the system's picker, edited, exported and set. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CreateTabTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun shown(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) { rule.waitForIdle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what: ${rule.activity.viewModel.creations.state.value.message}")
    }

    private fun click(tag: String) {
        waitFor(tag) { shown(tag) }
        rule.onNodeWithTag(tag).performClick()
        rule.waitForIdle()
    }

    /** Plays the system document picker's part: it answers the app's image request (NotificationPermissionAction kinds 0 and 1) with [photo]. */
    private fun pick(photo: File) {
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        assertEquals("image/*", request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.single())
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        rule.waitForIdle()
    }

    /** Opens the editor on a new creation from a small picked photo. */
    private fun editAPickedPhoto() {
        val photo = File(rule.activity.filesDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        click("nav-tab-Create")
        click("create-from-photo")
        pick(photo)
    }

    @Test fun aPickedPhotoTakesATextAndABatterySticker_isSavedToTheGallery_setAsTheWallpaper_andStaysADraft() {
        val photo = File(rule.activity.filesDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val creations = rule.activity.viewModel.creations
        click("nav-tab-Create")
        // the "edit your image" card (EditorCardContent) asks the document picker for the photo
        rule.onNodeWithText("Edit your image", useUnmergedTree = true).assertExists()
        // inside the first commit's SettingsCard (20 dp in, 22 dp of padding), after the 56 dp photo button and an 18 dp gap
        val cardLeft = rule.onNodeWithTag("create-from-photo").getBoundsInRoot().left
        assertEquals(116f, (rule.onNodeWithText("Edit your image", useUnmergedTree = true).getBoundsInRoot().left - cardLeft).value, 0.5f)
        // the photo button is the first commit's CircleButton (the surface at 85 %), not a button in the tonal container colour
        val card = rule.onNodeWithTag("create-from-photo").fetchSemanticsNode().boundsInRoot
        val screen = rule.screen()
        val buttonMiddle = (card.left + 70 * rule.activity.resources.displayMetrics.density).toInt()
        val tonal = listOf(0xFF4DFFA4.toInt(), 0xFF0B8F5C.toInt())
        assertTrue((card.top.toInt() until card.bottom.toInt()).none { screen.getPixel(buttonMiddle, it) in tonal })
        click("create-from-photo")
        pick(photo)
        waitFor("the editor") { shown("creation-editor") }
        // the editor hides the tab bar (NavigationRailContent's editing)
        assertFalse(shown("nav-tab-Daily"))
        // the picked photo's read grant is kept for the draft
        assertTrue(rule.activity.contentResolver.persistedUriPermissions.any { it.uri == Uri.fromFile(photo) && it.isReadPermission })
        // the photo's size slider (SliderValueHandler) scales the photo in its slot
        rule.onNodeWithTag("creation-photo-slider-1").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.SetProgress) { it(2f) }
        assertEquals(2f, creations.state.value.project!!.photos[0].scale, 0.01f)

        click("creation-tool-text")
        rule.onNodeWithTag("creation-text-input").performTextInput("Hello")
        click("text-font-serif")
        click("creation-text-bold")
        // a turn keeps the new text's words, font and weight
        rule.activityRule.scenario.recreate()
        waitFor("the editor again") { shown("creation-text-add") && shown("creation-preview") }
        click("creation-text-add")
        assertEquals(listOf(Triple("Hello", "serif", true)), creations.state.value.project!!.texts.map { Triple(it.text, it.font, it.bold) })
        val placed = creations.state.value.project!!.texts.single()
        // the placed text, picked, is duplicated, and the copy (then picked) deleted (StickerAction kinds 0 and 1)
        for (tag in listOf("creation-text-0", "creation-text-duplicate")) { waitFor(tag) { shown(tag) }; rule.onNodeWithTag(tag).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
        assertEquals(2, creations.state.value.project!!.texts.size)
        rule.onNodeWithTag("creation-text-delete").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        assertEquals(listOf(placed.id), creations.state.value.project!!.texts.map { it.id })
        // the delete is undone and redone (ReferenceInvoker kinds 17 and 18)
        click("creation-undo")
        assertEquals(2, creations.state.value.project!!.texts.size)
        click("creation-redo")
        assertEquals(listOf(placed.id), creations.state.value.project!!.texts.map { it.id })
        // picked again, its across slider (ValueSaver mode 5) moves it
        rule.onNodeWithTag("creation-text-0").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("the text's sliders") { shown("creation-text-slider-5") }
        rule.onNodeWithTag("creation-text-slider-5").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.SetProgress) { it(0.25f) }
        assertEquals(0.25f, creations.state.value.project!!.texts.single().x, 0.01f)
        // its words change in place (ValueSaver mode 0), and "Behind the photos" (mode 1) puts it under the photo
        rule.onNodeWithTag("creation-text-words").performTextReplacement("Bye")
        rule.onNodeWithTag("creation-text-behind").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        assertEquals("Bye" to true, creations.state.value.project!!.texts.single().let { it.text to it.behind })
        click("creation-tool-battery")
        click("battery-sticker-bear")
        // a drag on the preview moves the sticker (DragOffsetUpdater) by 40% of the drawn creation's width
        val project = creations.state.value.project!!
        rule.onNodeWithTag("creation-preview").performTouchInput { swipeLeft(centerX, centerX - minOf(width.toFloat(), height * project.width / project.height.toFloat()) * 0.4f) }
        // with the text tool's lower panel the preview is larger: a drag by 20% of its drawn width moves the sticker 20% further, near 0.32
        click("creation-tool-text")
        rule.onNodeWithTag("creation-preview").performTouchInput { swipeLeft(centerX, centerX - minOf(width.toFloat(), height * project.width / project.height.toFloat()) * 0.2f) }

        // a rotation keeps the sticker where it was dragged
        rule.activityRule.scenario.recreate()
        waitFor("the editor again") { shown("creation-preview") }

        val gallery = Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, MediaStore.AUTHORITY)
        click("creation-export")
        waitFor("the export") { !creations.state.value.exporting }
        assertEquals(creations.state.value.message, 1, gallery.rows.size)
        val row = gallery.rows.single()
        assertEquals(listOf("0", "image/jpeg", "Pictures/One4Wall"), listOf(MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH).map(row::getAsString))
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("One4Wall_${creations.state.value.project!!.id}_\\d+\\.jpg")))
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        // in the screen's shape
        val metrics = rule.activity.resources.displayMetrics
        assertEquals(1440f * metrics.heightPixels / metrics.widthPixels, image.height.toFloat(), 2f)
        // the photo fills the creation and the bear sticker, dragged from the top end (0.92), sits near 0.32 (less the touch slop of both drags)
        val top = (image.height * 0.035f + image.width * 0.16f * 0.38f).toInt()
        assertTrue(Color.blue(image.getPixel(image.width / 2, image.height / 2)) > 200)
        val sticker = image.getPixel((image.width * 0.45f).toInt(), top)
        assertTrue(Color.red(sticker) > 200 && Color.blue(sticker) < 100)
        assertTrue(Color.blue(image.getPixel((image.width * 0.92f).toInt(), top)) > 200)
        // the white text, behind the photo that fills the creation, leaves its place blue
        for (x in (image.width * 0.05f).toInt() until (image.width * 0.45f).toInt() step 2) for (y in (image.height * 0.46f).toInt() until (image.height * 0.54f).toInt() step 2) {
            assertTrue("$x,$y", Color.red(image.getPixel(x, y)) < 100)
        }
        // the save's notice shows until the next export: a share clears it
        waitFor("the save's notice") { shown("creation-message") }
        // below Q the editor's Save asks where to write (CreateDocument) and writes there, not into the gallery
        val saveAs = rule.startedBelowQ { rule.onNodeWithTag("creation-export").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveAs.action)
        val picked = File(rule.activity.cacheDir, "picked.jpg")
        shadowOf(rule.activity).receiveResult(saveAs, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the save as") { !creations.state.value.exporting && (picked.length() > 0 || gallery.rows.size > 1) }
        assertEquals(1, gallery.rows.size)
        assertTrue(BitmapFactory.decodeFile(picked.path) != null)
        click("creation-share")
        waitFor("the share") { !creations.state.value.exporting }
        assertTrue(!shown("creation-message"))
        // the system's share sheet with the drawn creation
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/jpeg", send.action to send.type)
        assertEquals("creation-${creations.state.value.project!!.id}.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)

        click("creation-apply")
        val wallpapers = shadowOf(WallpaperManager.getInstance(rule.activity))
        waitFor("the wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null && !creations.state.value.exporting }

        val id = creations.state.value.project!!.id
        click("creation-close")
        waitFor("the draft") { shown("creation-draft-$id") }
        // its card is as wide as the first commit's ProjectListItems makes it (150 dp), not that tall, which cut off its title
        assertEquals(150f, rule.onNodeWithTag("creation-draft-$id").getBoundsInRoot().let { it.right - it.left }.value, 0.5f)
        // its delete (ProjectListItems) asks first; confirmed, the draft and its file go
        click("delete-project-$id")
        click("delete-project-confirm")
        waitFor("the deleted draft") { !shown("creation-draft-$id") && !File(rule.activity.filesDir, "creation-projects/$id.json").exists() }
    }

    @Test fun aSaveThatFailsSaysSo() {
        // the gallery makes no file for the save
        val gallery = Robolectric.setupContentProvider(RefusingGallery::class.java, MediaStore.AUTHORITY)
        editAPickedPhoto()
        click("creation-export")
        waitFor("the failed save's notice") { shown("creation-message") }
        assertEquals("The gallery could not create the file.", rule.activity.viewModel.creations.state.value.message)
        assertTrue(!rule.activity.viewModel.creations.state.value.exporting)
        // a save that fails after its draft was closed and another opened is not told in the other draft's editor
        gallery.held = java.util.concurrent.CountDownLatch(1)
        rule.runOnIdle { rule.activity.viewModel.creations.clearMessage() }
        click("creation-export")
        waitFor("the save under way") { gallery.waiting }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("create-from-photo")
        pick(File(rule.activity.filesDir, "picked.png"))
        gallery.held!!.countDown()
        waitFor("the save's end") { !rule.activity.viewModel.creations.state.value.exporting }
        assertEquals(null, rule.activity.viewModel.creations.state.value.message)
        gallery.held = null
        // a photo that can no longer be read (here deleted from the device) is said so, before the gallery is asked
        assertTrue(File(rule.activity.filesDir, "picked.png").delete())
        rule.runOnIdle { rule.activity.viewModel.creations.clearMessage() }
        click("creation-export")
        waitFor("the unreadable photo's notice") { rule.activity.viewModel.creations.state.value.message == "The image could not be read." }
        // the editor's preview still draws the project, the unreadable photo's slot left black
        val project = rule.activity.viewModel.creations.state.value.project!!
        assertTrue(kotlinx.coroutines.runBlocking { rule.activity.viewModel.creations.renderPreview(project, 1f, null) } != null)
        // a free user's Pro battery sticker is refused before the gallery is asked
        rule.runOnIdle { rule.activity.viewModel.creations.clearMessage() }
        click("creation-tool-battery")
        click("battery-sticker-cat")
        click("creation-export")
        assertEquals("This graphic is part of the Pro collection.", rule.activity.viewModel.creations.state.value.message)
    }

    @Test @Config(qualifiers = "w891dp-h411dp-land-xhdpi")
    fun onAPhoneHeldSidewaysTheBatteryToolsStickersAndThePreviewAboveThemStayInView() {
        editAPickedPhoto()
        click("creation-tool-battery")
        // the card and stickers scroll in at most half the window, where they took it all and left both 0 dp high
        rule.onNode(hasScrollAction() and !hasScrollToIndexAction() and hasAnyDescendant(hasTestTag("battery-sticker-bear"))).performTouchInput { swipeUp() }
        rule.onNodeWithTag("battery-sticker-bear").performClick()
        rule.onNodeWithTag("battery-sticker-bear").assertIsSelected()
        waitFor("the preview") { shown("creation-preview") }
        assertTrue(rule.onNodeWithTag("creation-preview").getBoundsInRoot().let { it.bottom - it.top }.value > 40)
    }

    @Test @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun onANarrowPhoneTheEditorsSetButtonKeepsItsWidth() {
        editAPickedPhoto()
        waitFor("the editor") { shown("creation-editor") }
        // the top bar's Save, Share and Set scroll, where Set was squeezed to a sliver at the end of the bar
        rule.onNodeWithTag("creation-apply").assertWidthIsAtLeast(48.dp).performScrollTo().assertIsDisplayed()
    }

    @Test fun theEditorsToolPanelStaysAboveAThreeButtonNavigationBar() {
        // Android 15 draws the app under its bars (Robolectric's SystemUi gives a three-button bar, 56 dp at this size)
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        fun behavior(name: String) = systemUi.getDeclaredField(name).apply { isAccessible = true }.get(null)
        val ui = systemUi.getDeclaredMethod("systemUiForDefaultDisplay").apply { isAccessible = true }.invoke(null)
        val setBehavior = systemUi.declaredMethods.single { it.name == "setBehavior" }.apply { isAccessible = true }
        setBehavior.invoke(ui, behavior("STANDARD_STATUS_BAR"), behavior("THREE_BUTTON_NAVIGATION"))
        try {
            rule.activityRule.scenario.recreate()
            rule.runOnUiThread { androidx.core.view.WindowCompat.setDecorFitsSystemWindows(rule.activity.window, false) }
            editAPickedPhoto()
            waitFor("the editor") { shown("creation-photo-slider-1") }
            rule.waitForIdle()
            val density = rule.activity.resources.displayMetrics.density
            val bar = androidx.core.view.ViewCompat.getRootWindowInsets(rule.activity.window.decorView)!!.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom / density
            assertTrue(bar > 0)
            // the photo's sliders, whose last one lay under the bar
            val panel = rule.onNode(androidx.compose.ui.test.hasScrollToNodeAction() and hasAnyDescendant(hasTestTag("creation-photo-slider-1"))).getBoundsInRoot()
            val root = rule.onRoot().getBoundsInRoot()
            assertTrue("${panel.bottom} over ${root.bottom} less the bar's $bar dp", panel.bottom.value <= root.bottom.value - bar)
        } finally {
            setBehavior.invoke(ui, behavior("NO_STATUS_BAR"), behavior("NO_NAVIGATION_BAR"))
        }
    }

    class RefusingGallery : SaveAndShareTest.Gallery() {
        /** Once set, an insert waits (up to 60 s) for it to be let go before it is refused. */
        @Volatile var held: java.util.concurrent.CountDownLatch? = null
        @Volatile var waiting = false
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? {
            held?.let { waiting = true; it.await(60, java.util.concurrent.TimeUnit.SECONDS) }
            return null
        }
    }

    @Test fun aProTemplateOpensForProOnly() {
        val creations = rule.activity.viewModel.creations
        click("nav-tab-Create")
        waitFor("the templates") { shown("create-list") }
        rule.onNodeWithTag("create-list").performScrollToNode(androidx.compose.ui.test.hasTestTag("creation-template-artistic-split"))
        // a free user is told that the template is Pro's, and nothing opens (the card's own action: the tab bar may cover the card)
        val template = rule.onNodeWithTag("creation-template-artistic-split")
        template.performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        rule.waitForIdle()
        rule.onNodeWithText(rule.activity.getString(R.string.v4_pro_template_message)).assertExists()
        assertNull(creations.state.value.project)
        assertFalse(shown("creation-editor"))
        Purchases.grantEntitlementForTest("pro", "lifetime_50")
        waitFor("Pro") { rule.activity.viewModel.state.value.access.status == AccessStatus.ConfirmedPro }
        // the note goes with the lock
        waitFor("the note gone") { rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.v4_pro_template_message))).fetchSemanticsNodes().isEmpty() }
        template.performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("the editor") { shown("creation-editor") && creations.state.value.project?.template == "artistic-split" }
        val id = creations.state.value.project!!.id
        // closed by system Back (CreateTab's BackHandler), its draft opens again for Pro
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertFalse(rule.activity.isFinishing)
        click("creation-draft-$id")
        waitFor("the reopened Pro draft") { creations.state.value.project?.id == id && shown("creation-editor") }
    }

    @Test fun aPhotoPickedForTheSecondSlotGoesThereWhenTheWindowWasRecreatedMeanwhile() {
        val photo = Uri.fromFile(File(rule.activity.filesDir, "second.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        val creations = rule.activity.viewModel.creations
        click("nav-tab-Create")
        waitFor("the templates") { shown("create-list") }
        rule.onNodeWithTag("create-list").performScrollToNode(androidx.compose.ui.test.hasTestTag("creation-template-couples-hearts"))
        click("creation-template-couples-hearts")
        waitFor("the editor") { shown("creation-editor") && creations.state.value.project?.photos?.size == 2 }
        click("creation-photo-1")
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        // a rotation while the system's picker is open
        rule.activityRule.scenario.recreate()
        waitFor("the editor again") { shown("creation-editor") }
        rule.runOnUiThread { rule.activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent().setData(photo)) }
        waitFor("the photo in the second slot") { creations.state.value.project!!.photos[1].uri == photo.toString() }
        assertTrue(rule.activity.contentResolver.persistedUriPermissions.any { it.uri == photo && it.isReadPermission })
        assertTrue(creations.state.value.project!!.photos[0].uri != photo.toString())
    }

    @Test fun aPhotoThatItsExifTurnsIsDrawnUpright() {
        // a landscape JPEG, red above blue, that its EXIF turns a quarter clockwise: upright, blue is left of red
        val photo = File(rule.activity.filesDir, "turned.jpg").apply {
            val image = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).apply {
                android.graphics.Canvas(this).apply { drawColor(Color.BLUE); drawRect(0f, 0f, 600f, 150f, android.graphics.Paint().apply { color = Color.RED }) }
            }
            outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            android.media.ExifInterface(path).apply {
                setAttribute(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_ROTATE_90.toString())
                saveAttributes()
            }
        }
        val creations = rule.activity.viewModel.creations
        click("nav-tab-Create")
        click("create-from-photo")
        pick(photo)
        waitFor("the editor") { shown("creation-editor") }
        val gallery = Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, MediaStore.AUTHORITY)
        click("creation-export")
        waitFor("the export") { !creations.state.value.exporting }
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        val upperLeft = image.getPixel(image.width / 4, image.height / 4)
        val lowerRight = image.getPixel(image.width * 3 / 4, image.height * 3 / 4)
        assertTrue(Color.blue(upperLeft) > 200 && Color.red(upperLeft) < 100)
        assertTrue(Color.red(lowerRight) > 200 && Color.blue(lowerRight) < 100)
    }

    @Test fun aGlassFilterPickedInTheEditorIsDrawnOverThePhotoAndReopensWithTheDraft() {
        // A horizontal gradient, which a fluted glass bends visibly
        val photo = File(rule.activity.filesDir, "gradient.png").apply {
            val image = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)
            for (x in 0 until 300) for (y in 0 until 600) image.setPixel(x, y, Color.rgb(x * 255 / 299, 0, 255 - x * 255 / 299))
            outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val creations = rule.activity.viewModel.creations
        click("nav-tab-Create")
        click("create-from-photo")
        pick(photo)
        click("creation-tool-glass")
        // the None tile's middle row, once its thumbnail is drawn (the gradient's purple, not the tile's ground)
        fun noneTile(): IntArray? {
            val tile = rule.onNodeWithTag("glass-NONE").fetchSemanticsNode().boundsInWindow
            val screen = rule.drawn(rule.activity.window.decorView)
            val row = IntArray((tile.width / 2).toInt()) { screen.getPixel((tile.left + tile.width / 4).toInt() + it, (tile.top + tile.width / 0.72f / 2).toInt()) }
            return row.takeIf { row[row.size / 2].let { Color.red(it) > 80 && Color.blue(it) > 80 && Color.green(it) < 40 } }
        }
        waitFor("the tiles") { noneTile() != null }
        val none = noneTile()!!
        click("glass-FLUTED")
        val project = creations.state.value.project!!
        assertEquals(app.wallpaper5.FilterType.FLUTED, project.filters.glass.filter)
        val store = creations.templateStore
        val plain = store.render(project.copy(filters = project.filters.copy(glass = app.wallpaper5.GlassSettings())))
        val glass = store.render(project)
        assertTrue(!plain.sameAs(glass))
        // another tab opened meanwhile (a notification's route) keeps its navigation; the editor waits on Create
        rule.runOnUiThread { rule.activity.viewModel.navigateToTab(Destination.Settings) }
        waitFor("the tabs") { shown("nav-tab-Daily") }
        click("nav-tab-Create")
        waitFor("the editor") { shown("creation-editor") }

        click("creation-close")
        // the close saves after a short delay: the draft is picked once the list holds the saved glass
        waitFor("the saved draft") { creations.state.value.items.any { it.id == project.id && it.filters.glass.filter == app.wallpaper5.FilterType.FLUTED } }
        click("creation-draft-${project.id}")
        waitFor("the reopened draft") { creations.state.value.project?.id == project.id }
        assertEquals(app.wallpaper5.FilterType.FLUTED, creations.state.value.project!!.filters.glass.filter)
        // its None tile shows the photo without the fluted glass
        click("creation-tool-glass")
        waitFor("the tiles") { noneTile() != null }
        assertTrue(none.contentEquals(noneTile()))
    }

    @Test fun theBatteryStickersScreenPlacesTheStickerOverTheCreationAndSetsItAsTheWallpaper() {
        val photo = File(rule.activity.filesDir, "battery.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        click("nav-tab-Create")
        click("create-from-photo")
        pick(photo)
        click("creation-tool-battery")
        // the card (BatteryStickersContent): the stickers' preview over the title, its New badge and the description
        waitFor("the card") { shown("create-battery-stickers") }
        rule.onNode(androidx.compose.ui.test.hasText("NEW") and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("create-battery-stickers")), useUnmergedTree = true).assertExists()
        click("create-battery-stickers")
        waitFor("the battery screen") { shown("battery-stickers-editor") }
        // a drag on the screen moves the sticker (DragOffsetUpdater) from its start at the top end (0.93), a frame at a time as a finger's does
        fun drag(to: Float) = rule.onNodeWithTag("battery-stickers-editor").let { editor ->
            editor.performTouchInput { down(androidx.compose.ui.geometry.Offset(width * 0.92f, centerY)) }
            repeat(6) { editor.performTouchInput { moveBy(androidx.compose.ui.geometry.Offset(width * (to - 0.92f) / 6, 0f)) }; rule.waitForIdle() }
            editor.performTouchInput { up() }
        }
        drag(0.5f)
        // apply opens once the creation is drawn at the screen's size
        waitFor("the battery preview") { shown("battery-apply") && !rule.onNodeWithTag("battery-apply").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) }
        // Controls opens the panel (StateAccessor kind 13), Flip turns the sticker over (kind 11), Hide closes it; under its shrunk name c1.f9_2
        for (label in listOf("Controls", "Flip", "Hide")) {
            waitFor(label) { rule.onAllNodes(androidx.compose.ui.test.hasText(label)).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(label).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            // the panel's guide button (ActionDispatcher kind 19) asks the system's photo picker for a screenshot
            if (label == "Flip") {
                rule.onNodeWithText("Use a screenshot as a guide").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                val guide = shadowOf(rule.activity).nextStartedActivityForResult.intent
                assertEquals(MediaStore.ACTION_PICK_IMAGES, guide.action)
                // a screenshot of another shape than the screen (411x900, 1 % narrower than 411x891) is refused with the mismatch's words
                val near = File(rule.activity.filesDir, "near.png").apply {
                    outputStream().use { Bitmap.createBitmap(411, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                shadowOf(rule.activity).receiveResult(guide, Activity.RESULT_OK, Intent().setData(Uri.fromFile(near)))
                waitFor("the guide's refusal") { rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.battery_guide_mismatch))).fetchSemanticsNodes().isNotEmpty() }
                // one of the screen's shape (411x891) is taken as the guide (UriClickHandler): the panel's menu button then stands where the dark icons switch was
                val shot = File(rule.activity.filesDir, "shot.png").apply {
                    outputStream().use { Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                rule.onNodeWithText("Use a screenshot as a guide").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                shadowOf(rule.activity).receiveResult(shadowOf(rule.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
                waitFor("the guide") { rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.battery_dark_icons))).fetchSemanticsNodes().isEmpty() }
                assertTrue(rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.battery_guide_mismatch))).fetchSemanticsNodes().isEmpty())
                // the menu button hides the guide and then names it, in other words than the picker's beside it
                rule.onNodeWithText(rule.activity.getString(R.string.battery_wallpaper)).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                waitFor("the guide hidden") { rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.battery_guide))).fetchSemanticsNodes().isNotEmpty() }
                assertEquals(1, rule.onAllNodes(androidx.compose.ui.test.hasText("Use a screenshot as a guide")).fetchSemanticsNodes().size)
                rule.onNodeWithText(rule.activity.getString(R.string.battery_guide)).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                // the turn slider (-45 to 45) turns the sticker; the Reset beside it (WeightAnimator) puts its size and turn back
                rule.onNode(androidx.compose.ui.test.SemanticsMatcher("the turn slider") { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo)?.range?.start == -45f })
                    .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.SetProgress) { it(30f) }
                rule.onNodeWithText("Reset").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                // the screen opened on the home screen's profile; the lock screen's has its own placement, which a drag then moves
                rule.onNodeWithText("Home screen").assertIsSelected()
                rule.onNodeWithText("Lock screen").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
                // the home screen's guide is none for the lock screen: the chip puts it away, and the dark icons switch is back
                waitFor("the guide put away") { rule.onAllNodes(androidx.compose.ui.test.hasText(rule.activity.getString(R.string.battery_dark_icons))).fetchSemanticsNodes().isNotEmpty() }
            }
        }
        drag(0.3f)
        click("battery-apply")
        // the dialog's destination buttons (ApplyScreenLambda)
        rule.onNodeWithText("Home and lock screens").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        val wallpapers = shadowOf(WallpaperManager.getInstance(rule.activity))
        waitFor("the wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null }
        val prefs = rule.activity.getSharedPreferences("battery-sticker-profiles-v1", 0)
        fun profile(screen: String) = org.json.JSONObject(prefs.all.entries.single { it.key.endsWith(":$screen") }.value as String)
        val placement = profile("home")
        assertTrue(placement.toString(), placement.getDouble("x") in 0.45..0.6 && placement.getDouble("y") < 0.1 && placement.getBoolean("mirrored") && placement.getDouble("rotation") == 0.0)
        val lock = profile("lock")
        assertTrue(lock.toString(), lock.getDouble("x") in 0.25..0.4 && !lock.getBoolean("mirrored"))
        // the screen closed once set; opened again, save (SaveWallpaperAction) puts the creation with the sticker in the gallery
        val gallery = Robolectric.setupContentProvider(HeldGallery::class.java, MediaStore.AUTHORITY)
        waitFor("the screen to close") { !shown("battery-stickers-editor") }
        click("create-battery-stickers")
        waitFor("the battery preview") { shown("battery-save") && !rule.onNodeWithTag("battery-save").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) }
        click("battery-save")
        // while the save is under way, apply waits for it
        waitFor("the save under way") { gallery.arrived.count == 0L }
        rule.onNodeWithTag("battery-apply").assertIsNotEnabled()
        gallery.release.countDown()
        waitFor("the save") { gallery.rows.size == 1 }
        // the red bear over the blue photo, where the drag left it: where its pixels lie across the image's width
        waitFor("the saved image") { gallery.rows.single().getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0 }
        val saved = BitmapFactory.decodeFile(gallery.files.single().path)
        val bear = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
            .withIndex().filter { (_, c) -> Color.red(c) > 200 && Color.blue(c) < 100 }.map { (i, _) -> (i % saved.width).toDouble() / saved.width }
        assertEquals(placement.getDouble("x"), bear.average(), 0.02)
        // the reopened screen read the whole home profile back: its first save wrote it unchanged
        val again = profile("home")
        for (key in listOf("asset", "x", "y", "size", "mirrored")) assertEquals(key, placement.get(key), again.get(key))
        // the dialog's "Lock screen" sets the lock screen's wallpaper only (WallpaperDestination.Lock down to ApplyWallpaperTask)
        waitFor("the screen to close") { !shown("battery-stickers-editor") }
        click("create-battery-stickers")
        waitFor("apply for the lock screen") { shown("battery-apply") && !rule.onNodeWithTag("battery-apply").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) }
        val manager = WallpaperManager.getInstance(rule.activity)
        val homeId = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        val lockId = manager.getWallpaperId(WallpaperManager.FLAG_LOCK)
        click("battery-apply")
        // the last "Lock screen" is the dialog's; the profile chip behind carries the same words
        rule.onAllNodes(androidx.compose.ui.test.hasText("Lock screen")).onLast()
            .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("the lock screen's wallpaper") { manager.getWallpaperId(WallpaperManager.FLAG_LOCK) != lockId }
        assertEquals(homeId, manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM))
        // on a device that refuses wallpaper changes, the apply (FoldableWallpaperSetter) says so
        wallpapers.setIsSetWallpaperAllowed(false)
        waitFor("the screen to close") { !shown("battery-stickers-editor") }
        click("create-battery-stickers")
        waitFor("apply again") { shown("battery-apply") && !rule.onNodeWithTag("battery-apply").fetchSemanticsNode().config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) }
        click("battery-apply")
        rule.onNodeWithText("Home and lock screens").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("the refusal") { rule.activity.viewModel.creations.state.value.message == "This device does not allow changing its wallpaper." }
        // a photo that can no longer be read fails the screen's save, where its slot was saved black
        photo.writeText("not an image")
        rule.runOnIdle { rule.activity.viewModel.creations.clearMessage() }
        click("battery-save")
        waitFor("the unreadable photo's notice") { rule.activity.viewModel.creations.state.value.message == "The image could not be read." }
    }

    /** The gallery, holding the first insert until the test lets it go. */
    class HeldGallery : SaveAndShareTest.Gallery() {
        val arrived = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? {
            arrived.countDown()
            release.await(10, java.util.concurrent.TimeUnit.SECONDS)
            return super.insert(uri, values)
        }
    }
}
