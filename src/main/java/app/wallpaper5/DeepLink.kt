package app.wallpaper5

/** A link into the app that [DeepLinkParser] accepts. */
sealed interface DeepLink

data object HomeDeepLink : DeepLink

/** The paywall, with the source and offer that the link names (either may be absent). */
data class ProOffer(val sourceKey: String?, val offerId: String?) : DeepLink

data class WallpaperDeepLink(val id: String) : DeepLink

data class CollectionDeepLink(val id: String) : DeepLink
