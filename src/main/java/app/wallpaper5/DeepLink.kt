package app.wallpaper5

/** A link the app opens, as DeepLinkParser reads it. */
sealed interface DeepLink

object HomeDeepLink : DeepLink

data class ProOffer(val sourceKey: String?, val offerId: String?) : DeepLink

data class CollectionDeepLink(val id: String) : DeepLink

data class WallpaperDeepLink(val id: String) : DeepLink
