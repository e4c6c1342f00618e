package app.wallpaper5

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Client for the background removal endpoints; keeps the cache directory and a copy of the
 * shared HTTP client with a 45 second timeout.
 */
class BackgroundRemovalClient(context: Context, client: OkHttpClient, val applier: WallpaperApplier) {
    val cacheDir: File
    val client: OkHttpClient

    init {
        this.cacheDir = context.cacheDir
        // newBuilder shares the connection pool and dispatcher with the given client, and only
        // this copy gets the 45 second write timeout.
        this.client = client.newBuilder().writeTimeout(45, TimeUnit.SECONDS).build()
    }

    companion object {
        // The setting one4wall.removebg.url points the client at a server on this machine.
        val REMOVE_BACKGROUND_URLS get() = System.getProperty("one4wall.removebg.url")?.let { listOf(it) } ?: listOf(
            "https://bg-remover.example/api/v1/remove-background-from-url",
            "https://wallpaper-backend.example/api/v1/remove-background-from-url"
        )
    }
}
