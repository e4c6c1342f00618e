/*
 * Shares the current system wallpaper bitmap with installed companion home apps. dispatch finds
 * the receiver packages and confirms that the wallpaper id still matches the system wallpaper. It
 * then writes the bitmap as a PNG into a cache folder that prunes day-old files and broadcasts a
 * content URI to each package with read permission granted. The id is checked again before each
 * package, so a change made mid-dispatch yields Obsolete. Failures are logged and reported as a
 * result kind instead of thrown.
 */
package app.wallpaper5

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.wallpaper3.ImportIntents
import java.io.File

class WallpaperBridge(val context: Context) {
    /**
     * Ids of zero or below never match, so an unset id counts as inactive.
     */
    fun wallpaperActive(id: Int): Boolean =
        id > 0 && WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM) == id

    fun dispatchSource(
        primaryFile: File,
        depthFile: File?,
        wallpaperId: Int,
        depthOnly: Boolean,
        packages: ArrayList<String>,
    ): DispatchResultKind {
        if (!wallpaperActive(wallpaperId)) return DispatchResultKind.Obsolete
        val primaryUri = getShareUri(primaryFile)
        val depthUri = depthFile?.let { getShareUri(it) }
        var delivered = false
        for (packageName in packages) {
            // If the wallpaper changes partway through, packages already sent to keep their
            // broadcast, but the result becomes Obsolete.
            if (!wallpaperActive(wallpaperId)) return DispatchResultKind.Obsolete
            // A failure for one package is logged and the loop continues; delivered turns true
            // only after a broadcast is sent.
            runCatching {
                context.grantUriPermission(packageName, primaryUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                depthUri?.also { context.grantUriPermission(packageName, it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
                context.sendBroadcast(ImportIntents.buildImportIntent(context, packageName, primaryUri, wallpaperId, depthUri, depthOnly))
                delivered = true
                Log.i("One4HomeWallpaperBridge", "Dispatched source id=$wallpaperId depthOnly=$depthOnly to $packageName")
            }.onFailure { Log.w("One4HomeWallpaperBridge", "Source dispatch failed", it) }
        }
        // Dispatched as soon as at least one package got the broadcast, even if others failed.
        return if (delivered) DispatchResultKind.Dispatched else DispatchResultKind.Unavailable
    }

    fun findReceiverPackages(): ArrayList<String> {
        val installed = ArrayList<String>()
        for (packageName in HOME_PACKAGES) {
            // A debug build only accepts debug-suffixed packages; a non-debug build accepts both
            // names.
            val isReal = !context.packageName.contains(".debug") || packageName.contains(".debug")
            // A lookup error, such as an uninstalled package, counts as unavailable; the receiver
            // must also be enabled and exported.
            val available = isReal && runCatching {
                val info = context.packageManager.getReceiverInfo(
                    ComponentName(packageName, "com.cyvinix.one4home.WallpaperSourceImportReceiver"), 0
                )
                info.enabled && info.exported
            }.getOrDefault(false)
            if (available) installed.add(packageName)
        }
        return installed
    }

    fun prepareCacheDir(): File {
        val directory = File(context.cacheDir, "one4home_bridge")
        // Throws if the directory cannot be created, which dispatch reports as Unavailable.
        check(directory.isDirectory || directory.mkdirs())
        // Files last modified more than 24 hours before now are stale.
        val staleBefore = System.currentTimeMillis() - 24L * 60 * 60 * 1000
        // Read grants are revoked before each stale file is deleted, and revoke errors are ignored
        // so the file is still removed.
        directory.listFiles()
            ?.filter { it.isFile && it.lastModified() < staleBefore }
            ?.forEach { stale ->
                runCatching { context.revokeUriPermission(getShareUri(stale), Intent.FLAG_GRANT_READ_URI_PERMISSION) }
                stale.delete()
            }
        return directory
    }

    /**
     * FileProvider throws if no provider with this authority covers the file.
     */
    fun getShareUri(file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.one4home.bridge", file)

    fun dispatch(
        bitmap: Bitmap,
        wallpaperId: Int,
    ): DispatchResult {
        // Declared outside try so that a file already written is still returned when a later step
        // throws.
        var bridgeFile: File? = null
        return try {
            val packages = findReceiverPackages()
            // Packages are checked before the wallpaper id, so with no receivers the result is
            // NotInstalled even if the wallpaper changed.
            if (packages.isEmpty()) {
                DispatchResult(DispatchResultKind.NotInstalled, null)
            } else if (!wallpaperActive(wallpaperId)) {
                DispatchResult(DispatchResultKind.Obsolete, null)
            } else {
                val directory = prepareCacheDir()
                bridgeFile = saveToTempFile(bitmap, directory, "wallpaper-")
                DispatchResult(dispatchSource(bridgeFile, null, wallpaperId, false, packages), bridgeFile)
            }
        } catch (error: Exception) {
            Log.w("One4HomeWallpaperBridge", "Wallpaper applied; source sync failed", error)
            DispatchResult(DispatchResultKind.Unavailable, bridgeFile)
        }
    }

    fun saveToTempFile(
        bitmap: Bitmap,
        directory: File,
        prefix: String,
    ): File {
        val file = File.createTempFile(prefix, ".png", directory)
        try {
            file.outputStream().buffered().use { stream ->
                check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream))
            }
            // The PNG must be between 1 byte and 80 MiB; a failed compress or an out-of-range size
            // deletes the file and rethrows.
            check(file.length() in 1L..(80L * 1024 * 1024))
            return file
        } catch (error: Exception) {
            file.delete()
            throw error
        }
    }

    companion object {
        /**
         * Release and debug package names, narrowed by build type in findReceiverPackages.
         */
        val HOME_PACKAGES = listOf(
            "com.cyvinix.one4home",
            "com.cyvinix.one4home.debug",
        )
    }
}
