package app.ui4

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performSemanticsAction
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Save, share and report from the wallpaper detail that MainActivity opens, on the catalog stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SaveAndShareTest : DetailScreenTest() {
    /** The gallery as the test sees it: each insert is a row of values and a file. */
    open class Gallery : ContentProvider() {
        val rows = mutableListOf<ContentValues>()
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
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

    /** [Gallery] that finds a row by its name only (the gallery's query also matches the folder). */
    class NamedGallery : Gallery() {
        override fun query(uri: Uri, columns: Array<out String>?, where: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply {
                rows.indexOfFirst { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == args?.get(0) }.takeIf { it >= 0 }?.let { addRow(arrayOf<Any>(it + 1L)) }
            }
    }

    private fun save(): String? {
        vm.showMessage(null)
        click("detail-save")
        waitFor("the save") { !vm.state.value.busy && vm.state.value.message != null }
        return vm.state.value.message
    }

    @Test fun theBillingStandInIsUnpaidSoOnlyTheFreeWallpaperIsSavedThenSharedAndReported() {
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val pro = vm.state.value.wallpapers.first { it.pro && !it.live }
        val free = vm.state.value.wallpapers.first { !it.pro && !it.live }

        open(pro)
        assertEquals(rule.activity.getString(R.string.save_pro_required), save())
        assertTrue(gallery.rows.isEmpty())
        // the info sheet's Download of it is refused as well (WallpaperAccess): nothing reaches the gallery
        rule.runOnIdle { vm.showMessage(null); vm.downloadWallpaper(rule.activity, pro) }
        waitFor("the download") { !vm.state.value.busy && vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.save_pro_required), vm.state.value.message)
        assertTrue(gallery.rows.isEmpty())
        click("detail-close")
        waitFor("the feed") { !shown("wallpaper-detail") }
        assertTrue("a detail's message is not shown again once it closes", !text(rule.activity.getString(R.string.save_pro_required)))

        open(free)
        assertTrue("the Pro wallpaper's message stays with it", !shown("detail-message"))
        // Matte frosts under None too, so its switch stays after None; a strength kept for Fluted is no edit under None.
        fun matte() = rule.onAllNodes(isToggleable() and hasAnyAncestor(hasTestTag("wallpaper-detail"))).onLast()
        click("glass-FLUTED")
        rule.onAllNodesWithTag("adjust-6").onLast().performSemanticsAction(SemanticsActions.SetProgress) { it(0.9f) }
        // the strength and the width are each kept for the filter
        rule.onAllNodesWithTag("adjust-7").onLast().performSemanticsAction(SemanticsActions.SetProgress) { it(0.2f) }
        assertEquals(0.9f, rule.onAllNodesWithTag("adjust-6").onLast().fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current, 0.001f)
        val stored = org.json.JSONObject(vm.preferences.getString("glass", null)!!)
        assertEquals(0.9, stored.getJSONObject("glassStrengths").getDouble("FLUTED"), 0.001)
        assertEquals(0.2, stored.getJSONObject("glassWidths").getDouble("FLUTED"), 0.001)
        matte().performSemanticsAction(SemanticsActions.OnClick)
        click("glass-NONE")
        matte().assertIsOn().performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(vm.state.value.glass.toGlassParams().isPlain)
        assertEquals(rule.activity.getString(R.string.save_original_done), save())
        // the original's save counts toward the daily streak, as the edited one's does
        assertEquals(1, vm.streakRepository.stateFlow.value.progress.dailyDownloads)
        val values = gallery.rows.single()
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("One4Wall-.+-${free.id}\\.png")))
        assertEquals("Pictures/One4Wall", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // the original keeps its own type in the gallery (WallpaperSaver's MIME_TYPE)
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(0, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        assertEquals(36 to 64, image.width to image.height)

        val link = "https://www.wallpapers.example/wallpaper/${free.id}"
        click("detail-share")
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("${free.title} on One4Wall: $link", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("text/plain", share.type)

        click("detail-report")
        val report = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, report.action)
        val (to, query) = report.data!!.encodedSchemeSpecificPart.split('?')
        assertEquals("mailto" to "support@app.example", report.data!!.scheme to to)
        val fields = query.split('&').associate { it.substringBefore('=') to Uri.decode(it.substringAfter('=')) }
        assertEquals(mapOf("subject" to "Report of the wallpaper ${free.title}", "body" to link), fields)

        // A live wallpaper's download must be an MP4; the placeholder server answers with a PNG.
        vm.saveWallpaper(free.copy(live = true, video = server.url + "videos/${free.id}.mp4"), null)
        waitFor("the video save") { !vm.state.value.busy && vm.state.value.message != rule.activity.getString(R.string.save_original_done) }
        assertEquals("The downloaded video is invalid.", vm.state.value.message)
        assertEquals(1, gallery.rows.size)
        // one whose server cannot be reached says that the save failed, not the connection's own words
        val gone = catalogserver.CatalogServer.start().let { stopped -> stopped.url.also { stopped.stop() } }
        vm.saveWallpaper(free.copy(live = true, video = gone + "videos/${free.id}.mp4"), null)
        waitFor("the unreachable save") { !vm.state.value.busy && vm.state.value.message != "The downloaded video is invalid." }
        assertEquals(rule.activity.getString(R.string.save_failed), vm.state.value.message)
        // and so does an apply that cannot fetch its image (applyOrExportWallpaper's errorMessage)
        rule.runOnIdle { vm.showMessage(null); vm.applyWallpaper(rule.activity, free.copy(source = gone + "images/${free.id}.png", master = null)) }
        waitFor("the unreachable apply") { !vm.state.value.busy && vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.save_failed), vm.state.value.message)

        // the info sheet's Download keeps it open: its answer shows on the sheet, whose window covers the detail's message line
        click("detail-info")
        waitFor("the info sheet") { shown("info-sheet") }
        rule.onAllNodesWithText(rule.activity.getString(R.string.info_download)).onLast().performClick()
        val saved = rule.activity.getString(R.string.save_original_done)
        waitFor("the download's answer on the sheet") {
            rule.onAllNodes(hasText(saved) and hasAnyAncestor(hasTestTag("info-sheet"))).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(2, vm.streakRepository.stateFlow.value.progress.dailyDownloads)
        // a second Download while the first runs is refused (saveWallpaper's busy): one row and one download more
        rule.runOnIdle { vm.downloadWallpaper(rule.activity, free); vm.downloadWallpaper(rule.activity, free) }
        waitFor("the download") { !vm.state.value.busy && vm.streakRepository.stateFlow.value.progress.dailyDownloads >= 3 }
        repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(3 to 3, gallery.rows.size to vm.streakRepository.stateFlow.value.progress.dailyDownloads) }
        // below Q it asks for a destination, as the detail's Save does
        fun downloadBelowQ() = rule.startedBelowQ {
            rule.onAllNodesWithText(rule.activity.getString(R.string.info_download)).onLast().performSemanticsAction(SemanticsActions.OnClick)
        }
        val download = downloadBelowQ()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, download.action)
        // the picker's answer: a cancel starts no save; a picked file gets the original, and the gallery no row more
        shadowOf(rule.activity).receiveResult(download, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(!vm.state.value.busy)
        val again = downloadBelowQ()
        val file = File(rule.activity.cacheDir, "picked.png")
        shadowOf(rule.activity).receiveResult(again, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("the download as") { !vm.state.value.busy && (file.length() > 0 || gallery.rows.size > 3) }
        assertEquals(3, gallery.rows.size)
        assertTrue(BitmapFactory.decodeFile(file.path) != null)
        // the sheet's Apply sets the wallpaper on both screens, its Share offers the chooser (WallpaperExtraActions)
        vm.showMessage(null)
        rule.onAllNodes(hasText(rule.activity.getString(R.string.detail_apply)) and hasAnyAncestor(hasTestTag("info-sheet")) and hasClickAction())
            .onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the apply") { !vm.state.value.busy && vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.wallpaper_applied_both), vm.state.value.message)
        val wallpapers = shadowOf(android.app.WallpaperManager.getInstance(rule.activity))
        assertTrue(wallpapers.getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null && wallpapers.getBitmap(android.app.WallpaperManager.FLAG_LOCK) != null)
        click("info-share")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(rule.activity).nextStartedActivity?.action)
        // left through a tag of the sheet, the detail's message is not shown again over the tag's listing
        rule.onAllNodes(SemanticsMatcher("a tag chip") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("info-tag-") == true }).onFirst().performClick()
        waitFor("the tag's listing") { vm.state.value.selected == null && !shown("wallpaper-detail") }
        assertTrue(!text(saved) && vm.state.value.message == null)
    }

    @Config(qualifiers = "w891dp-h411dp-land-xhdpi")
    @Test fun onAPhoneHeldSidewaysTheInfoSheetsDownloadShowsItsAnswerBelowTheInfo() {
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        click("detail-info")
        waitFor("the info sheet") { shown("info-sheet") }
        rule.onAllNodesWithText(rule.activity.getString(R.string.info_download)).onLast().performScrollTo().performClick()
        // the info scrolls above the answer, which keeps its line (the info took the short sheet's whole height)
        val answer = hasText(rule.activity.getString(R.string.save_original_done)) and hasAnyAncestor(hasTestTag("info-sheet"))
        waitFor("the download's answer on the sheet") { rule.onAllNodes(answer).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(answer).onLast().assertIsDisplayed()
        // a recreation (the phone turned) opens the sheet again with its answer
        rule.activityRule.scenario.recreate()
        waitFor("the info sheet again") { shown("info-sheet") }
        rule.waitForIdle()
        assertTrue(rule.onAllNodes(answer).fetchSemanticsNodes().isNotEmpty())
    }

    @Test fun theDetailsSaveOfAnEditedStillSavesItAsShownAndLiveIsBehindItsAvailability() {
        val gallery = Robolectric.setupContentProvider(NamedGallery::class.java, MediaStore.AUTHORITY)
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val free = vm.state.value.wallpapers.first { !it.pro && !it.live }

        open(free)
        rule.runOnIdle { vm.setColorAdjust(0.5f, 0f) }
        vm.showMessage(null)
        click("detail-save")
        waitFor("the export") { !vm.state.value.busy && vm.state.value.message != null }
        val values = gallery.rows.single()
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // the edit's hash in the name is the same in every process (a later start's save of the same edit finds its file)
        assertEquals("One4Wall-Sunset-56-56-3c0817ad.jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals(0, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        // the edited save's folder is the gallery's Pictures/One4Wall (WallpaperApplier.saveBitmap's default)
        assertEquals("Pictures/One4Wall", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeFile(gallery.files.single().path)
        assertEquals(rule.activity.getString(R.string.save_done, "${image.width} × ${image.height}"), vm.state.value.message)
        // at half saturation: the catalog's solid colour (saturation 0.55) comes out paler, not grey
        val hsv = FloatArray(3).also { android.graphics.Color.colorToHSV(image.getPixel(image.width / 2, image.height / 2), it) }
        assertTrue(hsv[1].toString(), hsv[1] in 0.2f..0.45f)
        // the edited save counts toward the daily streak, as the original's does
        assertEquals(1, vm.streakRepository.stateFlow.value.progress.dailyDownloads)
        // the same edit saved again overwrites its gallery file (same name) rather than adding a second one, and a second
        // export while the first runs is refused (exportWallpaper's busy): one row still, and one download more
        gallery.files.single().writeBytes(ByteArray(0))
        rule.runOnIdle { vm.showMessage(null); vm.exportSelected(null); vm.exportSelected(null) }
        waitFor("the export") { !vm.state.value.busy && vm.streakRepository.stateFlow.value.progress.dailyDownloads >= 2 }
        repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(1 to 2, gallery.rows.size to vm.streakRepository.stateFlow.value.progress.dailyDownloads) }
        assertTrue(gallery.files.single().length() > 0)
        // below Android 10 the edited save asks for a JPEG file (ActionHandler's image launcher) and writes into the one picked
        val pick = rule.startedBelowQ { click("detail-save") }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "image/jpeg", pick.action to pick.type)
        // it is the newest started activity as well, taken so that the check below for none started holds
        assertEquals(pick.action, shadowOf(rule.activity).nextStartedActivity?.action)
        val picked = File(rule.activity.cacheDir, "picked.jpg")
        vm.showMessage(null)
        shadowOf(rule.activity).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the export as") { !vm.state.value.busy && vm.state.value.message != null }
        assertTrue(picked.length() > 0)
        assertEquals(1, gallery.rows.size)
        // the original saved twice overwrites its gallery file found by name (WallpaperSaver's existing row): one row more, not two
        repeat(2) {
            rule.runOnIdle { vm.showMessage(null); vm.saveWallpaper(free, null) }
            waitFor("the original's save") { !vm.state.value.busy && vm.state.value.message != null }
        }
        assertEquals(2, gallery.rows.size)

        // Live needs isAvailable: the unpaid Pro one starts nothing; a video that is not https fails to prepare.
        val pro = vm.state.value.wallpapers.first { it.pro && !it.live }
        for (wallpaper in listOf(pro, free)) {
            vm.showMessage(null)
            rule.runOnIdle { vm.selectWallpaper(wallpaper.copy(live = true, video = server.url + "videos/${wallpaper.id}.mp4")) }
            click("detail-live")
            waitFor("the live action") { !vm.state.value.busy && (wallpaper == pro || vm.state.value.message != null) }
            assertEquals(if (wallpaper == pro) null else rule.activity.getString(R.string.wallpaper_live_prepare_failed), vm.state.value.message)
        }
        // another wallpaper opened is not paled: its saturation is back at 1
        assertEquals(1f, vm.state.value.saturation)
        assertEquals(null, shadowOf(rule.activity).nextStartedActivity)

        // The catalog's free live wallpaper: its video goes to the system picker, and is the wallpaper's once it was set.
        val live = vm.state.value.wallpapers.first { it.live && !it.pro }
        // its video is live_data's mp4Url and its tile live_data's androidThumb, each on the media host
        assertEquals("https://cdn.app.example/videos/${live.id}.mp4" to "https://cdn.app.example/thumbs/${live.id}.png", live.video to live.thumbnail)
        rule.runOnIdle { vm.selectWallpaper(live) }
        click("detail-live")
        waitFor("the picker") { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(rule.activity).nextStartedActivityForResult.intent
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        shadowOf(rule.activity).receiveResult(picker, android.app.Activity.RESULT_OK, null)
        waitFor("the live wallpaper") { vm.state.value.message == rule.activity.getString(R.string.live_applied) }
        val video = android.preference.PreferenceManager.getDefaultSharedPreferences(rule.activity).getString("video_uri", null)
        assertTrue(video, File(Uri.parse(video).path!!).length() > 0)
        // below Android 10 the live wallpaper's Save asks for an mp4 file (ActionHandler's video launcher)
        waitFor("the detail") { !vm.state.value.busy && vm.state.value.selected == live }
        val asked = rule.startedBelowQ { click("detail-save") }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "video/mp4", asked.action to asked.type)
    }

    @Test fun aLiveWallpaperSetAfterTheProcessWentUnderThePickerGetsItsVideo() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        rule.runOnIdle { vm.selectWallpaper(vm.state.value.wallpapers.first { it.live && !it.pro }) }
        click("detail-live")
        waitFor("the picker") { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
        val requestCode = shadowOf(rule.activity).nextStartedActivityForResult.requestCode
        // The process goes while the picker is open: the view models are lost, the saved state is kept.
        val old = rule.activity
        old.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) old.viewModelStore.clear()
        })
        rule.activityRule.scenario.recreate()
        rule.runOnIdle { rule.activity.activityResultRegistry.dispatchResult(requestCode, android.app.Activity.RESULT_OK, null) }
        waitFor("the live wallpaper") { vm.state.value.message == rule.activity.getString(R.string.live_applied) }
        val video = android.preference.PreferenceManager.getDefaultSharedPreferences(rule.activity).getString("video_uri", null)
        assertTrue(video, File(Uri.parse(video).path!!).length() > 0)
    }

    @Test fun leavingTheDetailWhileItsVideoDownloadsStillStartsThePickerAndACancelLetsTheNextLiveStart() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val live = vm.state.value.wallpapers.first { it.live && !it.pro }
        // The test holds the videos' download lock, so the detail is gone before the video is ready.
        val lock = app.wallpaper2.LiveWallpaperController::class.java.getDeclaredField("downloadLock")
            .apply { isAccessible = true }.get(null) as kotlinx.coroutines.sync.Mutex
        kotlinx.coroutines.runBlocking { lock.lock() }
        rule.runOnIdle { vm.selectWallpaper(live) }
        click("detail-live")
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("the feed") { !shown("wallpaper-detail") }
        lock.unlock()
        waitFor("the picker") { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
        shadowOf(rule.activity).receiveResult(shadowOf(rule.activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        // a cancel sets nothing: the downloaded video is neither the live wallpaper's nor kept waiting
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(rule.activity)
        assertEquals(listOf(null, null), listOf("video_uri", "native_pending_video_uri").map { prefs.getString(it, null) })
        assertTrue(vm.state.value.message != rule.activity.getString(R.string.live_applied))

        // The picker left without a set: the next "Set live" reaches the system's picker.
        rule.runOnIdle { vm.selectWallpaper(live) }
        click("detail-live")
        waitFor("the picker") { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
    }
}
