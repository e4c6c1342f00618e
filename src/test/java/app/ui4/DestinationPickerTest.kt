package app.ui4

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The detail's Apply opens the destination picker; the picked screen is the one WallpaperManager gets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DestinationPickerTest : DetailScreenTest() {
    @Test fun thePickedLockScreenIsSetApplyViaHandsTheImageOnAndALockedWallpaperOpensNoPicker() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val manager = WallpaperManager.getInstance(rule.activity)

        open(vm.state.value.wallpapers.first { it.pro && !it.live })
        click("detail-apply")
        waitFor("the refusal") { vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.wallpaper_pro_required), vm.state.value.message)
        assertEquals(false, shown("wallpaper-destination-content"))
        // the refusal opens the paywall; closing it goes back to the wallpaper
        assertEquals(app.wallpaper5.Pro("apply", null), vm.state.value.destination)
        rule.runOnIdle { vm.closePro() }

        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        // the picker's showing is logged (analytics on by the test's own call)
        (rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication).analytics().enabled = true
        applyToLockScreen()
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("wallpaper_destination_shown") })
        assertEquals(rule.activity.getString(R.string.wallpaper_applied_lock), vm.state.value.message)
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        waitFor("the sheet to close") { !shown("wallpaper-destination-content") }

        // Apply via: the rendered image goes to the system's "set as" chooser. Its download is read off the main
        // thread (a device refuses network there): the main thread stays free while the image's body is held back.
        val host = SlowImageHost(server)
        rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", host.url).commit()
        click("detail-apply")
        waitFor("the picker") { shown("apply-via") }
        // the sheet opens whole, down to its last button
        rule.onAllNodesWithTag("apply-via").onLast().assertIsDisplayed()
        click("apply-via")
        assertTrue(host.headersSent.await(10, java.util.concurrent.TimeUnit.SECONDS))
        Thread.sleep(300)
        rule.waitForIdle()
        host.release.countDown()
        waitFor("the chooser") { shadowOf(rule.activity).peekNextStartedActivity() != null }
        assertTrue(host.releasedInTime)
        val share = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_ATTACH_DATA to "image/jpeg", share.action to share.type)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.data!!
        assertEquals("content" to rule.activity.packageName + ".fileprovider", uri.scheme to uri.authority)
        // The file holds the wallpaper rendered for this screen's shape.
        val image = rule.activity.contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
        val screen = rule.activity.resources.displayMetrics
        assertEquals(screen.widthPixels / screen.heightPixels.toFloat(), image.width / image.height.toFloat(), 0.05f)
    }

    @Test fun aDeviceThatForbidsWallpapersIsToldSoAndTheNextApplyIsNotHeldUp() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val manager = shadowOf(WallpaperManager.getInstance(rule.activity))
        manager.setIsSetWallpaperAllowed(false)
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        applyToLockScreen()
        assertEquals("This device does not allow changing its wallpaper.", vm.state.value.message)
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(vm.uiState.value.exportInProgress)
        manager.setIsSetWallpaperAllowed(true)
        applyToLockScreen()
        assertEquals(rule.activity.getString(R.string.wallpaper_applied_lock), vm.state.value.message)
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test fun theTilesCutTheWallpaperAsTheApplyDoes() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        // a wallpaper of ten upright stripes, each its own red, seen three quarters across and twice as near
        val host = StripedImageHost(server)
        rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", host.url).commit()
        val free = vm.state.value.wallpapers.first { !it.pro && !it.live }
        rule.runOnIdle { vm.selectWallpaper(free.copy(thumbnail = host.url + "stripes/t.png", source = host.url + "stripes/s.png", master = null, masterThumb = null, masterPreview = null)) }
        rule.runOnIdle { vm.setFocus(0.75f, 0.5f, 2f) }
        // the stripe in the middle of what [tag] shows, in the sheet's window (the newest dialog)
        fun stripe(tag: String): Int? {
            val middle = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().last().boundsInWindow.center
            val screen = rule.drawn(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
            val pixel = screen.getPixel(middle.x.toInt(), middle.y.toInt())
            return (android.graphics.Color.red(pixel) / 25).takeIf { android.graphics.Color.blue(pixel) == 200 && android.graphics.Color.green(pixel) == 0 }
        }
        try {
            click("detail-apply")
            waitFor("the picker") { shown("apply-Home") }
            // the applier's cut (CropCalculator) is centred on the focal point, 75 px across: the tile's middle is that stripe
            waitFor("the tile's image") { stripe("apply-Home") != null }
            assertEquals(7, stripe("apply-Home"))
            // and so the save of the edit cuts it: that stripe in the middle, the one before at its left edge (twice as near)
            val gallery = org.robolectric.Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, android.provider.MediaStore.AUTHORITY)
            vm.showMessage(null)
            click("detail-save")
            waitFor("the save") { !vm.state.value.busy && vm.state.value.message != null }
            val saved = android.graphics.BitmapFactory.decodeFile(gallery.files.single().path)
            val red = { x: Int -> android.graphics.Color.red(saved.getPixel(x, saved.height / 2)) / 25 }
            assertEquals(7 to 6, red(saved.width / 2) to red(1))
        } finally {
            host.stop()
        }
    }

    @Test fun theHomeTileShowsTheCompanionLaunchersSnapshotWhereItHasOne() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        // The companion launcher's snapshot (a test's own call gives it) comes through RenderTask.
        app.preview.HomePreviewSource.givenSnapshot = app.wallpaper5.One4HomePreview(android.graphics.Bitmap.createBitmap(9, 16, android.graphics.Bitmap.Config.ARGB_8888), 1L)
        try {
            click("detail-apply")
            waitFor("the picker") { shown("apply-Home") }
            // The snapshot comes back through the main thread (the stand-in hands it back there: the test's effects
            // run unconfined, and a write from another thread could come while the sheet composes and be lost);
            // the frames go on while it is awaited, as on a phone.
            waitFor("the snapshot's hint") { rule.mainClock.advanceTimeByFrame(); text(rule.activity.getString(R.string.destination_home_snapshot_hint)) }
        } finally {
            app.preview.HomePreviewSource.givenSnapshot = null
        }
    }

    @Test fun aDepthWallpapersInfoSheetSaysWhetherThisPhoneShowsTheDepthAndLinksTheCompanionLauncher() {
        // the depth badge (HomeScreen) and the depth note (info sheet) are for depth wallpapers only
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val plain = vm.state.value.wallpapers.last { it.pro && !it.depth }
        rule.runOnIdle { vm.selectWallpaper(plain) }
        click("detail-info")
        waitFor("the info sheet") { shown("info-sheet") }
        assertEquals(false to false, shown("depth-note") to shown("detail-depth"))
        // a maker missing from the depth list (PaywallScreens) counts as unsupported
        org.robolectric.shadows.ShadowBuild.setManufacturer("Google")
        rule.runOnIdle { vm.selectWallpaper(plain.copy(depth = true)) }
        waitFor("the depth badge") { shown("detail-depth") }
        click("detail-info")
        waitFor("the depth note") { shown("depth-note") }
        assertTrue(text(rule.activity.getString(R.string.depth_note_device_other)))
        // a Samsung phone on Android 15: its lock screen has the depth effect
        org.robolectric.shadows.ShadowBuild.setManufacturer("samsung")
        rule.runOnIdle { vm.selectWallpaper(vm.state.value.wallpapers.first().copy(depth = true)) }
        click("detail-info")
        waitFor("the depth note") { shown("depth-note") }
        assertTrue(text(rule.activity.getString(R.string.depth_note_device_supported)))
        rule.onAllNodesWithTag("depth-note-launcher").onLast().assertIsEnabled()
        click("depth-note-launcher")
        assertEquals("market://details?id=com.cyvinix.one4home", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test fun theSheetsOpenWhenTheProcessEndsComeBackOnlyWithTheirOwnWallpaper() {
        waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        val (a, b) = vm.state.value.wallpapers.filter { !it.pro && !it.live }
        open(a)
        for (button in listOf("detail-info", "detail-collections", "detail-apply")) click(button)
        waitFor("the sheets") { shown("info-sheet") && shown("collections-sheet") && shown("wallpaper-destination-content") }
        for (button in listOf("collection-new", "apply-Lock")) click(button)
        // the system ends the app under the open sheets; back in it, another wallpaper opened first opens without them,
        // and its own sheets open with their first state
        val sheets = listOf("info-sheet", "collections-sheet", "wallpaper-destination-content")
        fun endTheProcess() {
            rule.runOnUiThread { rule.activity.viewModelStore.clear() }
            rule.activityRule.scenario.recreate()
            waitFor("the feed again") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
        }
        endTheProcess()
        open(b)
        rule.waitForIdle()
        assertEquals(listOf(false, false, false), sheets.map(::shown))
        for (button in listOf("detail-collections", "detail-apply")) click(button)
        waitFor("b's sheets") { shown("collections-sheet") && shown("wallpaper-destination-content") }
        assertEquals(false, shown("collection-name"))
        rule.onAllNodesWithTag("apply-Home").onLast().assertIsSelected()
        // and they come back with their own wallpaper
        open(a)
        for (button in listOf("detail-info", "detail-collections", "detail-apply")) click(button)
        waitFor("the sheets") { sheets.all(::shown) }
        endTheProcess()
        open(a)
        waitFor("a's sheets again") { sheets.all(::shown) }
    }

    @Test fun aDepthWallpapersApplyDialogShowsItsSubjectLayerCutOutByTheBackgroundRemoval() {
        // The image host holds a picture (a red square on white) that the background removal replacement cuts out.
        val images = java.nio.file.Files.createTempDirectory("cdn").toFile()
        val picture = java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 40) for (y in 0 until 40) picture.setRGB(x, y, if (x in 10 until 30 && y in 10 until 30) 0xff0000 else 0xffffff)
        java.io.File(images, "images").mkdirs()
        javax.imageio.ImageIO.write(picture, "png", java.io.File(images, "images/subject.png"))
        val cdn = photoapi.PhotoServer(java.io.File(images, "photos.json"), 0)
        val removal = removebg.RemoveBackgroundServer(cdn.url, 0)
        System.setProperty("one4wall.removebg.url", removal.url + "api/v1/remove-background-from-url")
        try {
            waitFor("the feed") { !vm.state.value.loading && vm.state.value.wallpapers.isNotEmpty() }
            val image = "https://cdn.example/images/subject.png"
            rule.runOnIdle { vm.selectWallpaper(app.wallpaper5.Wallpaper("d1", "Subject", "c", "c", image, image, pro = false, depth = true)) }
            click("detail-apply")
            // The tiles merge their content's semantics: the layer is looked up in the unmerged tree.
            waitFor("the subject layer") { rule.onAllNodesWithTag("depth-layer", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            System.clearProperty("one4wall.removebg.url")
            removal.close()
            cdn.close()
        }
    }
}

/** The catalog's full images at another address: their headers go at once, their bodies once [release] is counted down (ten seconds at most). */
private class SlowImageHost(catalog: catalogserver.CatalogServer) {
    val headersSent = java.util.concurrent.CountDownLatch(1)
    val release = java.util.concurrent.CountDownLatch(1)
    @Volatile var releasedInTime = false
    private val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = java.net.URL(catalog.url.trimEnd('/') + exchange.requestURI).readBytes()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            if (exchange.requestURI.path.startsWith("/walls/")) {
                exchange.responseBody.flush()
                headersSent.countDown()
                releasedInTime = release.await(10, java.util.concurrent.TimeUnit.SECONDS)
            }
            exchange.responseBody.use { it.write(bytes) }
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }
    val url get() = "http://127.0.0.1:${http.address.port}/"
}

/** The catalog, with every image under stripes/ ten upright stripes of 10 px, the i-th red i * 25 + 5. */
private class StripedImageHost(catalog: catalogserver.CatalogServer) {
    private val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = if (!exchange.requestURI.path.startsWith("/stripes/")) java.net.URL(catalog.url.trimEnd('/') + exchange.requestURI).readBytes()
            else java.io.ByteArrayOutputStream().also { out ->
                val image = java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB)
                for (x in 0 until 100) for (y in 0 until 100) image.setRGB(x, y, ((x / 10) * 25 + 5 shl 16) or 200)
                javax.imageio.ImageIO.write(image, "png", out)
            }.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url get() = "http://127.0.0.1:${http.address.port}/"
    fun stop() = http.stop(0)
}
