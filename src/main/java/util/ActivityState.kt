package util

import android.app.Activity
import app.wallpaper3.isActivityResumed as isResumedAndShown

/** Whether [activity] is resumed (in front of the user): the first commit's check of app.wallpaper3. */
fun isActivityResumed(activity: Activity): Boolean = activity.isResumedAndShown()
