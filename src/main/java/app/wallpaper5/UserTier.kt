package app.wallpaper5

/** The device class sent to billing as the "device_tier" attribute; offers are chosen per tier. */
enum class UserTier(val value: String) { Low("low"), Mid("mid"), High("high") }
