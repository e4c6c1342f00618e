/*
 * Builds and shows an AlertDialog that lists every studio app except one4wall, one clickable row
 * each, with taps handled by PromoClickListener. Each instance holds at most one dialog and
 * remembers the key it was shown for. A per-key "closed:" flag in private SharedPreferences is set
 * when the user taps done or cancels. Later non-forced shows for that key are skipped. dismiss()
 * clears both the dialog and the key, so the next show builds the dialog afresh.
 */
package studio.evtabex

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import cyvinix.wallpaper.one4wall.R

/**
 * The activity is also read by PromoClickListener to start intents and to load icons and version
 * info.
 */
class StudioPerksDialog(val activity: Activity) {
    val prefs: SharedPreferences = activity.getSharedPreferences("studio-pro-perks", Context.MODE_PRIVATE)
    var alertDialog: AlertDialog? = null
    var currentKey: String? = null

    fun dismiss() {
        alertDialog?.dismiss()
        alertDialog = null
        currentKey = null
    }

    /**
     * Shows the dialog for [key]; [force] ignores an earlier close of the same key.
     */
    fun show(key: String, enabled: Boolean, force: Boolean) {
        // A disabled call acts as a hide: it dismisses the dialog and clears the key without
        // setting the closed flag.
        if (!enabled) { dismiss(); return }
        // Switching to another key closes the old key's dialog so that a new one is built below.
        if (currentKey != null && currentKey != key) dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        // If the dialog is already showing for this key, the call does nothing and no second
        // dialog is stacked.
        if (alertDialog?.isShowing == true) return
        // force only skips the persisted closed flag; the checks above still apply.
        if (!force && prefs.getBoolean("closed:$key", false)) return

        val density = activity.resources.displayMetrics.density
        // Dp values are converted to pixels; for example, a density of 2.0 gives 48 px of
        // horizontal padding.
        val horizontal = (24 * density).toInt()
        val spacing = (12 * density).toInt()
        val small = (8 * density).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(horizontal, spacing, horizontal, small)
        }
        root.addView(
            TextView(activity).apply {
                setText(R.string.studio_evtabex_body)
                setPadding(0, 0, 0, spacing)
            },
        )

        // one4wall entries are filtered out here, so the when branch below for that source is
        // never reached from this loop.
        for (app in StudioAppList.list.filter { it.source != "one4wall" }) {
            val row = TextView(activity).apply {
                setText("${app.name}  ›")
                val iconRes = when (app.source) {
                    "one4icons" -> R.drawable.perk_icon_one4icons
                    "one4widgets" -> R.drawable.perk_icon_one4widgets
                    "one4home" -> R.drawable.perk_icon_one4home
                    "one4wall" -> R.drawable.perk_icon_one4wall
                    else -> R.drawable.perk_icon_one4watch
                }
                // Installed app's own icon, bundled drawable otherwise.
                val drawable = runCatching { activity.packageManager.getApplicationIcon(app.packageName) }
                    .getOrElse { activity.getDrawable(iconRes)!! }
                val iconSize = (40 * density).toInt()
                // Relative compound drawables are drawn at their set bounds, so without this call
                // the icon would not get its 40 dp size.
                drawable.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawablesRelative(drawable, null, null, null)
                compoundDrawablePadding = spacing
                textSize = 18f
                minHeight = (56 * density).toInt()
                gravity = Gravity.CENTER_VERTICAL
                setPadding(small, 0, small, 0)
                setOnClickListener(PromoClickListener(this@StudioPerksDialog, app))
                isFocusable = true
            }
            root.addView(row)
        }

        // The key is recorded only once the early returns have passed, just before the dialog is
        // created.
        currentKey = key
        alertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.studio_evtabex_title)
            .setView(root)
            .setPositiveButton(R.string.studio_evtabex_done) { _, _ ->
                prefs.edit().putBoolean("closed:$key", true).apply()
                currentKey = null
            }
            .setOnCancelListener {
                prefs.edit().putBoolean("closed:$key", true).apply()
                currentKey = null
            }
            .create().also { it.show() }
    }
}
