/*
 * Handles a trial-reminder toggle as a one-argument function whose meaning depends on kind. With
 * kind 0 the argument is a Boolean: true hands the stored trial to callback, and false turns its
 * reminder off. Any other kind takes the trial itself and turns its reminder on. If
 * canSendTrialReminders then fails, it either requests POST_NOTIFICATIONS once or opens the app's
 * notification settings. The result is always Unit.
 */
package app.ui4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import access.TrialReminder as TrialReminderOwner
import app.wallpaper5.TrialReminder
import core.canSendTrialReminders

public class TrialStartCallback(
    private val kind: Int,
    private val trialStore: TrialReminder,
    private val callback: ((Any?) -> Any?)? = null,
    private val trial: TrialReminderOwner? = null,
    private val context: Context? = null,
    private val requester: ActivityResultLauncher<String>? = null,
) : (Any?) -> Any {

    override fun invoke(enabled: Any?): Any {
        if (kind == 0) {
            // The non-null assertions throw if the callback was built for kind 0 without callback
            // or trial.
            val cb = callback!!
            val t = trial!!
            if (enabled as Boolean) {
                cb.invoke(t)
            } else {
                trialStore.setReminderEnabled(t, false)
            }
        } else {
            // For this kind, context and requester must be supplied, and the argument must be the
            // trial itself.
            val c = context!!
            val r = requester!!
            val tr = enabled as TrialReminderOwner
            trialStore.setReminderEnabled(tr, true)
            if (!canSendTrialReminders(c)) {
                val prefs = c.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
                // The runtime permission exists only on API 33 and later. The prompt is shown at
                // most once, tracked by a shared-preferences flag. Older devices, a granted
                // permission or an earlier request all lead to the settings screen instead.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(c, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                    !prefs.getBoolean("trial_notification_requested", false)
                ) {
                    // The flags are written before launching, so a dismissed prompt is not shown
                    // again; the general notification_requested flag is set too.
                    prefs.edit().putBoolean("trial_notification_requested", true).putBoolean("notification_requested", true).apply()
                    r.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    c.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, c.packageName)
                    )
                }
            }
        }
        return Unit
    }
}
