// Stand-in for the shrunk name bw0: the app's runtime broadcast receiver, merged by the shrinker
// into a class of the ads package and picked by a number. Kind 2 (WidgetTickAlarm) redraws the
// widgets on screen-on and on time, time-zone and date changes.
package com.google.android.gms.internal.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import widget.WidgetTickAlarm

class bw0(private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind != 2) return
        if (intent.action == Intent.ACTION_SCREEN_ON) {
            WidgetTickAlarm.refreshWidgets(context, false, false)
        } else {
            // The clock or the day moved: redraw everything now, the daily kind included.
            WidgetTickAlarm.refreshWidgets(context, true, true)
        }
    }
}
