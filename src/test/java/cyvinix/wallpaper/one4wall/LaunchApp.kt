package cyvinix.wallpaper.one4wall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.wallpaper5.warmUpNativeGraphics

/**
 * Not a test: starts the app's launcher activity (as found in the manifest) under Robolectric,
 * lets it settle, writes target/screenshots/app.png and prints the texts on screen.
 * Run: mvn -q test -Dtest=LaunchApp   (the name matches no default surefire pattern, so plain `mvn test` skips it)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp {
    init { warmUpNativeGraphics() }
    @Test fun launch() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // as on a device, start the manifest's content providers first (androidx.startup -> WorkManager, lifecycle...)
        val providers = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (p in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<out android.content.ContentProvider>).create(p)
        }
        println("Started providers: " + providers.map { it.name })
        // the catalog stand-in (stubs/catalogserver) and the setting that points the app at it
        val catalog = catalogserver.CatalogServer.start()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", catalog.url).commit()
        println("Catalog: " + catalog.url)
        // the account backend stand-in (stubs/backendserver) and the setting that points the app at it
        val backend = backendserver.BackendServer.start()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("backend_url", backend.url).commit()
        println("Backend: " + backend.url)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        val root = controller.get().window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // a few rounds, with time for the catalog stand-in to answer in between; each round draws a
        // frame as the display would (Robolectric's window has no surface, so no frame is drawn by
        // itself, and Compose measures and lays out, and composes lazy items, only when drawing)
        repeat(20) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(100)
            root.draw(Canvas(bmp))
        }
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("app.screenshot", "target/screenshots/app.png")).absoluteFile
        out.parentFile.mkdirs(); out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Launched ${cls.name}; screenshot ${out} (${bmp.width}x${bmp.height})")
        println("Texts on screen: " + texts(root))
    }

    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun sem(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
            n.children.forEach(::sem)
        }
        fun walk(v: View) {
            if (v is ViewRootForTest) sem(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is android.widget.TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(v); return out
    }
}
