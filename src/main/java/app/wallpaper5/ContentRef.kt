package app.wallpaper5

/** A reference to one piece of content; WallId refers to a wallpaper by its id. */
interface ContentRef
