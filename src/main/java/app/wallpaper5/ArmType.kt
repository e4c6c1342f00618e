package app.wallpaper5

/** The personal-onboarding experiment's arms, stored under [key]. */
enum class ArmType(val key: String) { PreviewFirst("preview_first"), GiftFirst("gift_first") }
