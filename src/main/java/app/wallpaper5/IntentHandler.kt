package app.wallpaper5

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Takes the intents that reach MainActivity (a deep link, a tapped promotion or streak reminder)
 * and keeps what they ask for until the main screen shows it.
 */
class IntentHandler {
    val deepLink = MutableStateFlow<DeepLink?>(null)
    /** The owner and offer of a tapped promotion reminder. */
    val promotion = MutableStateFlow<Pair<String, OfferType>?>(null)
    /** The settings page a reminder opens. */
    val settingsRoute = MutableStateFlow<String?>(null)

    fun handle(intent: Intent) {
        when (intent.action) {
            "one4wall.OPEN_PROMOTION" -> {
                val owner = intent.getStringExtra("promotion_owner") ?: return
                val offer = runCatching { OfferType.valueOf(intent.getStringExtra("promotion_offer").orEmpty()) }.getOrNull() ?: return
                promotion.value = owner to offer
            }
            "one4wall.OPEN_STREAK" -> settingsRoute.value = "streak"
            Intent.ACTION_VIEW -> intent.dataString?.let(DeepLinkParser::parseDeepLink)?.let { deepLink.value = it }
        }
    }
}
