package app.ui4

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

// Modes 0 and 1 open the image picker; mode 2 asks for the notification permission once
// and otherwise opens the app's notification settings.
class NotificationPermissionAction : () -> Any {
    /**
     * Only 0 and 1 have their own branches; any other value, including negatives and 3 upward,
     * takes the notification path.
     */
    val mode: Int
    val context: Context
    val permissionLauncher: e.j_2
    val viewModel: WallpaperCatalogViewModel

    constructor(context: Context, permissionLauncher: e.j_2, viewModel: WallpaperCatalogViewModel) {
        this.mode = 2
        this.context = context
        this.permissionLauncher = permissionLauncher
        this.viewModel = viewModel
    }

    constructor(permissionLauncher: e.j_2, context: Context, viewModel: WallpaperCatalogViewModel, mode: Int) {
        this.mode = mode
        this.permissionLauncher = permissionLauncher
        this.context = context
        this.viewModel = viewModel
    }

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                openDocumentPicker(permissionLauncher, arrayOf("image/*"), context, viewModel::showMessage)
            }
            1 -> {
                openDocumentPicker(permissionLauncher, arrayOf("image/*"), context, viewModel::showMessage)
            }
            else -> {
                if (needsAsking(context)) {
                    // The flag is saved before the launcher is called, so needsAsking returns
                    // false on every later call and the settings screen opens, however the first
                    // request ended.
                    context.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("notification_requested", true).apply()
                    permissionLauncher.a("android.permission.POST_NOTIFICATIONS")
                } else {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    launchIntent(context, intent, viewModel)
                }
            }
        }
        return Unit
    }

    /**
     * In needsAsking, && short-circuits, so below API 33 neither the permission check nor the
     * preferences read runs.
     */
    companion object {
        /** Whether the notification permission is to be asked for: API 33+, not granted, and not asked before. */
        @JvmStatic
        fun needsAsking(context: Context): Boolean =
            Build.VERSION.SDK_INT >= 33 &&
                c4.b_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0 &&
                !context.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
                    .getBoolean("notification_requested", false)
    }
}
