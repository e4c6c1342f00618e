// Plain stand-in for the OneSignal push SDK's (v5) in-app messages manager: pausing and lifecycle
// listeners (ak.g). No in-app message is ever shown.
package com.onesignal.inAppMessages

interface IInAppMessagesManager {
    var paused: Boolean
    fun addLifecycleListener(listener: ak.g)
}
