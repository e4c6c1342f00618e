/*
 * Renders a wallpaper through WallpaperApplier for onboarding, then records the outcome in
 * stateFlow: applyPersonalWallpaper applies it and moves to page 5, while saveWelcomeWallpaper
 * stores it as a file. Failures other than cancellation become a localized error, and applying is
 * cleared on every exit.
 */
package app.ui4

import android.net.Uri
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.LookType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.R
import java.util.concurrent.CancellationException

suspend fun OnboardingController.applyPersonalWallpaper(
    wallpaper: Wallpaper,
    state: OnboardingState,
    zoom: Float,
    destination: WallpaperDestination,
    source: String,
    edit: app.wallpaper5.WallpaperEdit? = null,
) {
    val application = this.app
    val currentState = stateFlow
    try {
        // The extra request runs only for a pro wallpaper that isAccessible rejects and
        // isGiftWallpaper accepts.
        if (wallpaper.pro && !isAccessible(wallpaper) && isGiftWallpaper(wallpaper)) {
            withContext(Dispatchers.IO, RequestCoroutine(this, wallpaper, null, 0) as suspend CoroutineScope.() -> Unit)
        }
        // A passed edit wins; otherwise the personal look from state is built at the given zoom.
        val rendered = WallpaperApplier(application, application.httpClient())
            .applyWallpaper(
                wallpaper = wallpaper,
                edit = edit ?: state.personalLook.edit(zoom),
                destination = destination,
                onDispatched = { trackApplyProgress(source, wallpaper) },
            )
        // A failed render throws IllegalStateException with its message, which the generic catch
        // turns into the apply error.
        check(rendered.complete) { rendered.message }
        currentState.update { it.copy(page = 5, giftApplied = true) }
        saveState()
        logStep()
        // A null personalArm throws here and also ends in the error branch.
        application.analytics().logEvent(
            "personal_onboarding_applied",
            mapOf(
                "arm" to state.personalArm!!.key,
                "wallpaper_id" to wallpaper.id,
                "look" to state.personalLook.key,
                "destination" to destination.name,
            ),
        )
    } catch (error: CancellationException) {
        // Cancellation is rethrown so it never shows as an apply error; finally still runs.
        throw error
    } catch (error: Exception) {
        currentState.update { it.copy(error = application.getString(R.string.first_apply_error)) }
    } finally {
        currentState.update { it.copy(applying = false) }
    }
}

suspend fun OnboardingController.saveWelcomeWallpaper(
    wallpaper: Wallpaper,
    zoom: Float,
    uri: Uri?,
) {
    val application = this.app
    val currentState = stateFlow
    try {
        // Here every pro wallpaper triggers the request, with last argument 1.
        if (wallpaper.pro) {
            withContext(Dispatchers.IO, RequestCoroutine(this, wallpaper, null, 1) as suspend CoroutineScope.() -> Unit)
        }
        val applier = WallpaperApplier(application, application.httpClient())
        val bitmap = applier.renderBitmap(wallpaper, LookType.Original.edit(zoom))
        try {
            withContext(Dispatchers.IO) {
                // Without a uri the image goes to downloads under an id-based name; otherwise it
                // is written to that uri.
                if (uri == null) {
                    applier.saveToDownloadDirectly(
                        wallpaper,
                        bitmap,
                        "One4Wall-welcome-${wallpaper.id}.jpg",
                    )
                } else {
                    applier.saveBitmap(wallpaper, uri, bitmap)
                }
            }
        } finally {
            // Recycled whether or not the save succeeds, before the outer catch sees any error.
            bitmap.recycle()
        }
        currentState.update { it.copy(giftSaved = true) }
        saveState()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        currentState.update { it.copy(error = application.getString(R.string.first_save_error)) }
    } finally {
        currentState.update { it.copy(applying = false) }
    }
}
