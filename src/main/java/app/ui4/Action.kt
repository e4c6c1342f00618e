package app.ui4

/** The wallpaper detail's actions that ActionHandler carries out. */
enum class Action { Apply, Live, Edit }
