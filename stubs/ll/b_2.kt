package ll

import android.content.Intent
import com.onesignal.NotificationOpenedActivityHMS

// Plain stand-in for OneSignal's HMS (Huawei push) notification-open processor under its shrunk
// name: there is no Huawei push service here, so an opened HMS notification is not processed.
open class b_2 {
    open fun handleHMSNotificationOpenIntent(activity: NotificationOpenedActivityHMS, intent: Intent?) {}
}
