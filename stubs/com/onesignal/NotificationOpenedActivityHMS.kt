package com.onesignal

// Plain stand-in for OneSignal's activity that Huawei push notifications open (OneSignal is not served).
open class NotificationOpenedActivityHMS : android.app.Activity()
