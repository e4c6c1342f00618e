package app.wallpaper5

/**
 * An image model the generator offers: its id (sent as "model"), name, the string key of its
 * description, its icon name, its cost in credits, and its output size where it has one fixed size.
 */
data class AIModel(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val descriptionKey: String,
    @JvmField val icon: String,
    @JvmField val cost: Int,
    val width: Int? = null,
    val height: Int? = null,
)
