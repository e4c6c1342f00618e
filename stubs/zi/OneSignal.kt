// Plain stand-in for the OneSignal push SDK (v5) under its shrunk names: zi.a_2 is the SDK
// (IOneSignal), zi.c_2.a its lazily built instance. It keeps the app id and listeners and sends
// nothing; only a test's own call to `click` delivers a tap to the listeners.
package zi

import android.content.Context
import com.onesignal.inAppMessages.IInAppMessagesManager
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationsManager

interface a_2 {
    val notifications: INotificationsManager
    val inAppMessages: IInAppMessagesManager
    fun initWithContext(context: Context, appId: String)
}

object c_2 {
    @JvmField val a: Lazy<a_2> = lazy { PushSdk() }
}

class PushSdk : a_2 {
    var appId: String? = null
    val clickListeners = mutableListOf<INotificationClickListener>()
    val lifecycleListeners = mutableListOf<ak.g>()

    override val notifications = object : INotificationsManager {
        override fun addClickListener(listener: INotificationClickListener) { clickListeners += listener }
    }
    override val inAppMessages = object : IInAppMessagesManager {
        override var paused = false
        override fun addLifecycleListener(listener: ak.g) { lifecycleListeners += listener }
    }

    override fun initWithContext(context: Context, appId: String) { this.appId = appId }

    fun click(event: INotificationClickEvent) = clickListeners.forEach { it.onClick(event) }
}
