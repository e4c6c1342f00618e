/*
 * Handles a tap on a perks row. When the target's installed version code reaches minVersion, it
 * first tries the app's own pro deep link. Otherwise, or if that start fails, it opens the Play
 * Store listing with an encoded referrer. A toast appears only when both attempts fail. The offer
 * code is x4h for one4home and o4h50 for every other source.
 */
package studio.evtabex

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import java.net.URLEncoder
import cyvinix.wallpaper.one4wall.R

/**
 * Opens the target app's pro screen through its scheme when a recent enough
 * version is installed; otherwise falls back to its Play Store page.
 */
class PromoClickListener(val dialog: StudioPerksDialog, val app: StudioApp) : View.OnClickListener {
    override fun onClick(view: View) {
        val packageName = app.packageName
        val activity = dialog.activity
        // A missing package throws inside runCatching and yields null; API 28 and later use
        // longVersionCode.
        val installedVersion = runCatching {
            val packageInfo = activity.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        }.getOrNull()

        // For example, installed version 120 with minVersion 130 skips straight to the store.
        if (installedVersion != null && installedVersion >= app.minVersion) {
            val uri = Uri.parse(
                app.scheme + "://pro?src=one4wall&offer=" + (if (app.source == "one4home") "x4h" else "o4h50")
            )
            // setPackage limits resolution to the target app, so other handlers of the scheme are
            // not offered.
            val intent = Intent("android.intent.action.VIEW", uri).setPackage(packageName)
            if (runCatching { activity.startActivity(intent) }.isSuccess) return
        }

        val result = runCatching {
            // The whole referrer is encoded, so its & and = stay inside the single referrer
            // parameter.
            val referrer = URLEncoder.encode(
                "utm_source=one4wall&utm_medium=cross_promo&utm_campaign="
                    + (if (app.source == "one4home") "x4h" else "o4h50"),
                "UTF-8"
            )
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}&referrer=$referrer")
            activity.startActivity(Intent("android.intent.action.VIEW", uri))
        }
        if (result.isFailure) {
            Toast.makeText(activity, R.string.studio_evtabex_unavailable, Toast.LENGTH_LONG).show()
        }
    }
}
