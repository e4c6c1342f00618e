package app.wallpaper5

/** A list entry by its id (ProjectionFunction kind 4 keys a list's items by it). */
class Entry(@JvmField val id: Any?)
