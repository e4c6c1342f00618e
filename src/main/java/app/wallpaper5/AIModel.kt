package app.wallpaper5

/**
 * An image model the generator offers: its id (sent as "model"), name, the string key of its
 * description, its icon name, its cost in credits, and its output size where it has one fixed size.
 */
data class AIModel(
    val id: String,
    val name: String,
    val descriptionKey: String,
    val icon: String,
    val cost: Int,
    val width: Int? = null,
    val height: Int? = null,
)
