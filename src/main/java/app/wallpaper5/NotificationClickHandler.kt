/*
 * Handles a notification tap by taking the first candidate link that DeepLinkParser accepts and
 * passing it, with the event, to host.processHandoff inside host.scope.
 */
package app.wallpaper5

import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import kotlinx.coroutines.launch

/**
 * Opens the first link of a tapped notification that resolves to a deep link.
 */
class NotificationClickHandler(
    val host: AppAnalyticsConfig,
) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val data = event.notification.additionalData
        val launchUrl = event.notification.launchURL

        // Candidates are tried in order: url, deep_link and deeplink from the extra data, then
        // launchURL; if none parses, the tap is ignored.
        val deepLink = listOf(
            data?.optString("url"),
            data?.optString("deep_link"),
            data?.optString("deeplink"),
            launchUrl
        ).firstOrNull { it != null && DeepLinkParser.parseDeepLink(it) != null } ?: return

        host.scope.launch { host.processHandoff(event, deepLink) }
    }
}
