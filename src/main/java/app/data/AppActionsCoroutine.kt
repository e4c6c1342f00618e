/*
 * Runs one of several unrelated suspend bodies, chosen by stateIndex, with the four constructor
 * arguments cast to whatever types that branch expects. The branches cover loading font typefaces,
 * starting two child watchers on the given scope, writing a bitmap as JPEG to MediaStore or a
 * given Uri, rendering filter previews, recording analytics, and handing a wallpaper source to
 * receiver packages. No state is shared between branches or kept between calls; each run reads
 * only its arguments and the scope. A caller must pass arguments whose runtime types match the
 * casts of the chosen branch, or the cast throws ClassCastException.
 */
package app.data

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import fonts.WallpaperNavigator
import inputs.InputCoroutine
import inputs.InputSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.wallpaper3.WallpaperAccess
import app.wallpaper3.WallpaperFiles
import preview.CreationPreviewInput
import signals.SignalSource
import sync.SyncController
import app.ui4.AppState
import app.ui4.CreationController
import app.ui4.CreationState
import app.ui4.LoadedPaywallOffers
import ui.OnboardingState
import app.ui4.PaywallOfferLoadState
import app.ui4.WallpaperCatalogViewModel
import ui.concatThree
import wallpaper.AppliedWallpaper
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationProject
import app.dispatch3.DispatchHolder
import app.wallpaper5.PlanSource
import app.wallpaper5.ProPlan
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperApplyResult
import wallpaper.WallpaperItem
import watchers.WatchCoroutine
import java.io.File

/**
 * Coroutine bodies for app actions; stateIndex selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
internal class AppActionsCoroutine(
    private val receiver: Any?,
    private val context: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val stateIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    // Bodies that run on the calling scope (1 and 4) capture no receiver.
    constructor(context: Any?, payload: Any?, extra: Any?, stateIndex: Int) : this(null, context, payload, extra, stateIndex)

    @Suppress("LocalVariableName")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any index outside 0 to 6 falls to the else branch, so an unknown index runs the
        // paywall-offer body rather than failing.
        return when (stateIndex) {
            // Index 0 gives each cached font a typeface, building the asset path with concatThree
            // from payload, the font's file name and extra.
            0 -> {
                val self0 = receiver as WallpaperNavigator
                for (cached in self0.fonts.values) {
                    val context2 = context as Context
                    val family0: String; family0 = cached.fileName
                    val d: String; d = payload as String
                    val e: String; e = extra as String
                    val alias0: String
                    alias0 = concatThree(d, family0, e)
                    // A missing or unreadable asset makes createFromAsset throw; continue skips
                    // that font and leaves its typeface as it was.
                    val base0 = try {
                        Typeface.createFromAsset(context2.assets, alias0)
                    } catch (reason: Exception) {
                        continue
                    }
                    try {
                        val italic0: String; italic0 = cached.style
                        val wantsItalic0: Boolean; wantsItalic0 = italic0.contains("Italic")
                        val wantsBold0: Boolean; wantsBold0 = italic0.contains("Bold")
                        // Matching is by case-sensitive substring: "BoldItalic" gives BOLD_ITALIC,
                        // "Italic" gives ITALIC, "SemiBold" gives BOLD and "Regular" gives NORMAL.
                        val style: Int; style = if (wantsItalic0 && wantsBold0) Typeface.BOLD_ITALIC else if (wantsItalic0) Typeface.ITALIC else if (wantsBold0) Typeface.BOLD else Typeface.NORMAL
                        // The base typeface is reused when it already has the wanted style. Any
                        // error here is swallowed and the previous typeface is kept.
                        cached.typeface = if (base0.style == style) base0 else Typeface.create(base0, style)
                    } catch (reason: Exception) {
                    }
                }
                Unit
            }

            // Index 1 launches InputCoroutine and WatchCoroutine as children of the passed scope.
            // With UNDISPATCHED, each runs up to its first suspension before launch returns. The
            // body then returns Unit at once, while the children keep running until the scope is
            // cancelled.
            1 -> {
                val scope1: CoroutineScope; scope1 = scope
                val dispatched: SyncController; dispatched = context as SyncController
                val lifecycle: InputSource; lifecycle = payload as InputSource
                val block1: SignalSource; block1 = extra as SignalSource
                scope1.launch(start = CoroutineStart.UNDISPATCHED) { InputCoroutine(dispatched, lifecycle, 0).invoke(this) }
                scope1.launch(start = CoroutineStart.UNDISPATCHED) { WatchCoroutine(dispatched, block1, 8).invoke(this) }
                Unit
            }

            // Index 2 saves the bitmap as a JPEG in Pictures/One4Wall and returns its content Uri.
            // A null receiver skips every unlock check.
            2 -> {
                val bitmap0 = extra as Bitmap
                val fileName0: String
                fileName0 = payload as String
                val self1: WallpaperApplier
                self1 = context as WallpaperApplier
                val selected0: WallpaperItem?; selected0 = this.receiver as WallpaperItem?
                if (selected0 != null) WallpaperAccess.requireUnlocked(self1.context, selected0)
                // RELATIVE_PATH and IS_PENDING need API 29 (Q), so older versions throw
                // IllegalStateException with this message.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) error("Use Save as on this Android version.")
                else {
                    val resolver0: ContentResolver; resolver0 = self1.context.contentResolver
                    val collection0: Uri; collection0 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // An entry with the same file name in that folder is overwritten in place,
                    // because mode "wt" truncates it. Repeated saves therefore reuse one Uri
                    // instead of adding duplicates.
                    val existing0: Uri?; existing0 = WallpaperFiles.findMediaStoreUri(resolver0, collection0, fileName0, "Pictures/One4Wall")
                    if (existing0 != null) {
                        resolver0.openOutputStream(existing0, "wt")?.use { stream ->
                            self1.compressJpeg(bitmap0, stream)
                        } ?: error("Could not save the image.")
                        // The unlock check runs again after the bytes are written, before the Uri
                        // is returned.
                        if (selected0 != null) WallpaperAccess.requireUnlocked(self1.context, selected0)
                        return existing0
                    }
                    val values0 = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName0)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/One4Wall")
                        // IS_PENDING 1 keeps the new entry pending until the write succeeds and
                        // the flag is cleared below.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }
                    val uri0: Uri; uri0 = resolver0.insert(collection0, values0) ?: error("Could not create the image.")
                    try {
                        resolver0.openOutputStream(uri0)?.use { stream -> self1.compressJpeg(bitmap0, stream) } ?: error("Could not save the image.")
                        if (selected0 != null) WallpaperAccess.requireUnlocked(self1.context, selected0)
                        ContentValues().apply {
                            put(MediaStore.Images.Media.IS_PENDING, 0)
                        }.let { completed -> resolver0.update(uri0, completed, null, null) }
                        uri0
                    } catch (e: Exception) {
                        // Any failure after insert deletes the half-written row and rethrows, so
                        // no pending entry is left behind.
                        resolver0.delete(uri0, null, null)
                        throw e
                    }
                }
            }

            // Index 3 writes the JPEG to a caller-supplied Uri in default write mode, with the
            // same unlock checks before and after the write.
            3 -> {
                val self2: WallpaperApplier
                self2 = context as WallpaperApplier
                val item0: WallpaperItem?; item0 = this.receiver as WallpaperItem?
                if (item0 != null) WallpaperAccess.requireUnlocked(self2.context, item0)
                self2.context.contentResolver.openOutputStream(payload as Uri)?.use { stream ->
                    self2.compressJpeg(extra as Bitmap, stream)
                } ?: error("Could not save the image.")
                item0?.let { WallpaperAccess.requireUnlocked(self2.context, it) }
            }

            // Index 4 builds one preview bitmap per filter preset, keyed by preset id. Later
            // duplicates of an id replace earlier ones in the map.
            4 -> {
                val self3: CreationController
                self3 = context as CreationController
                val preview: CreationProject
                preview = payload as CreationProject
                // The project is rendered with no layers and default filters, passing 132 to
                // render. If rendering throws or returns null, the result is an empty map.
                return (runCatching { self3.app.render(preview.copy(layers = emptyList(), filters = CreationFilters()), 132) }.getOrNull() ?: return emptyMap<String, Bitmap>()).let { input ->
                    val previewInput = extra as CreationPreviewInput
                    try {
                        previewInput.filters.associate { preset ->
                            scope.ensureActive()
                            // Each preset gets its own mutable ARGB_8888 copy, so filters never
                            // change the shared base bitmap.
                            preset.id to previewInput.applyFilters(input.copy(Bitmap.Config.ARGB_8888, true), preview.filters.copy(presetId = preset.id))
                        }
                    } finally {
                        // The base render is recycled in finally, on success, on error and on
                        // cancellation alike, so it is never returned.
                        input.recycle()
                    }
                }
            }

            // Index 5 records the current screen, but only once AppState.ready is true.
            5 -> {
                val self4: WallpaperCatalogViewModel
                self4 = receiver as WallpaperCatalogViewModel
                val appSnapshot0: AppState; appSnapshot0 = (context as MutableState<AppState>).value
                if (appSnapshot0.ready) {
                    val appRoute: String
                    val onboardingSnapshot0: OnboardingState
                    onboardingSnapshot0 = (payload as MutableState<OnboardingState>).value
                    // The route is picked by priority: visible onboarding, then an open editor
                    // project, then a selected wallpaper, then the destination name. Example: with
                    // onboarding hidden, no project and a selection set, the route is "Detail".
                    appRoute = if (onboardingSnapshot0.visible) "Onboarding"
                    else if ((extra as MutableState<CreationState>).value.project != null) "Editor"
                    else if ((context as MutableState<AppState>).value.selected != null) "Detail"
                    else (context as MutableState<AppState>).value.destination.name
                    self4.analytics.trackScreen(appRoute)
                    val previewWallpaper0 = (context as MutableState<AppState>).value.selected
                    // A selected wallpaper also logs a wallpaper_preview event, after the screen
                    // has been tracked.
                    if (previewWallpaper0 != null) {
                        self4.analytics.logWallpaperEvent("wallpaper_preview", previewWallpaper0, false)
                    }
                }
                Unit
            }

            // Index 6 sends a wallpaper source file and its depth bitmap to the receiver packages.
            // Every exception becomes Unavailable after a warning log.
            6 -> {
                val dispatcher = DispatchHolder((receiver as WallpaperCatalogViewModel).appContext)
                val source0: File
                source0 = context as File
                val depth0: Bitmap
                depth0 = payload as Bitmap
                val wallpaperId0: Int
                wallpaperId0 = (extra as AppliedWallpaper).id
                return try {
                    val receivers0 = dispatcher.findReceiverPackages()
                    // If no receiver package is found, the result is NotInstalled. If the
                    // wallpaper id is no longer active, the result is Obsolete, and no files are
                    // written.
                    if (receivers0.isEmpty()) WallpaperApplyResult.NotInstalled
                    else if (!dispatcher.isWallpaperActive(wallpaperId0)) WallpaperApplyResult.Obsolete
                    else {
                        val cacheDir = dispatcher.prepareCacheDir()
                        // The source must sit directly in the cache directory; canonical paths
                        // resolve ".." and symlinks first. It must also be a regular file of 1 to
                        // 83,886,080 bytes (80 × 1024 × 1024). A failed require throws
                        // IllegalArgumentException and yields Unavailable.
                        require(source0.canonicalFile.parentFile == cacheDir.canonicalFile && source0.isFile && source0.length() in 1L..83_886_080L)
                        // The depth bitmap is written to a "depth-" temp file in the same cache
                        // directory that the source is checked against.
                        val temp0: File = DispatchHolder.saveBitmapToTempFile(depth0, cacheDir, "depth-")
                        dispatcher.dispatchSource(source0, temp0, wallpaperId0, true, receivers0)
                    }
                } catch (cause: Exception) {
                    Log.w("One4HomeWallpaperBridge", "Wallpaper applied; source sync failed", cause)
                    WallpaperApplyResult.Unavailable
                }
            }

            else -> {
                // The remaining indices log a pro trial offer. They do so only after loading has
                // finished, and only when campaign eligibility is unknown, which includes the case
                // where no offers were loaded.
                val self5: PaywallOfferLoadState
                self5 = receiver as PaywallOfferLoadState
                if (!self5.loading) {
                    val offers0: LoadedPaywallOffers?
                    offers0 = self5.value
                    if (offers0?.campaignEligible == null) {
                        val offer0: ProPlan?; offer0 = context as ProPlan?
                        if (offer0 != null) {
                            val onBackPressed0: () -> Unit; onBackPressed0 = payload as () -> Unit
                            val self6: WallpaperCatalogViewModel; self6 = extra as WallpaperCatalogViewModel
                            // The back callback runs before the event is logged, and only when an
                            // offer is present.
                            onBackPressed0()
                            val source1: PlanSource
                            source1 = offer0.source
                            // A missing offer option is logged with an empty offer_id, and
                            // duration_days is always sent as 7.
                            self6.analytics.logEvent("pro_trial_offer_shown", mapOf("product_id" to source1.product, "offering_id" to source1.offering, "offer_id" to (offer0.option?.id ?: ""), "duration_days" to 7, "paywall_layout" to "pro_fullscreen_v4"))
                        }
                    }
                }
                Unit
            }
        }
    }
}
