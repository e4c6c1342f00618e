package app.wallpaper5

import android.content.Context
import androidx.startup.Initializer
import cyvinix.wallpaper.one4wall.One4WallApplication

/** Starts the background services through ServiceLauncher when the app starts (androidx.startup, declared in the manifest). */
class BackgroundStartup : Initializer<Unit> {
    override fun create(context: Context) {
        val app = context.applicationContext as One4WallApplication
        val launcher = startup.ServiceLauncher(services.ServiceRegistry(listOf(app.getRemoteConfig(), app.getPushInitializer())))
        launcher.bootstrap()
        launcher.scheduleStart()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
