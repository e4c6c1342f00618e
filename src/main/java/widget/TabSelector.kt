package widget

/** How often the minute tick redraws a widget kind. */
enum class TabSelector { EveryMinute, Daily, Never }
