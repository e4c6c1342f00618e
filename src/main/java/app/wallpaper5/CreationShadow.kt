package app.wallpaper5

/** A shadow that the editor can lay over a creation; [image] is its asset, null for none. */
data class CreationShadow(val id: String, val name: String, val image: String?)
