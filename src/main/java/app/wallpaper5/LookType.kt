package app.wallpaper5

/** The look a personal wallpaper is shown in, stored under [key]. */
enum class LookType(val key: String) { Original("original") }
