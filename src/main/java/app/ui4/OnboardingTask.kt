package app.ui4

import app.wallpaper5.Wallpaper
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

/**
 * Work of the onboarding's apply, one class for several ([kind] picks the body). Kind 0 fetches the
 * wallpaper's full image through the app's HTTP client, whose cache the apply then reads it from.
 */
class OnboardingTask(private val controller: OnboardingController, private val wallpaper: Wallpaper, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        controller.app.httpClient().newCall(Request.Builder().url(wallpaper.downloadUrl()).build()).execute().use { response ->
            check(response.isSuccessful) { "The wallpaper could not be downloaded (HTTP ${response.code})." }
            response.body?.bytes()
        }
        return Unit
    }
}
