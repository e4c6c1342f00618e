// Plain stand-in for the OneSignal push SDK's (v5) notification types: a received push, its tap and
// the manager that registers tap listeners. No push arrives unless a test hands one in.
package com.onesignal.notifications

import org.json.JSONObject

interface INotification {
    val additionalData: JSONObject?
    val launchURL: String?
}

interface INotificationClickEvent {
    val notification: INotification
}

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

interface INotificationsManager {
    fun addClickListener(listener: INotificationClickListener)
}
