package app.wallpaper5

/** How a hand-over to the companion launcher ended. */
enum class DispatchResultKind { Dispatched, NotInstalled, Obsolete, Unavailable }
