package app.wallpaper5

/**
 * Data class: equality compares id, name and filters together.
 */
data class CreationStyle(
    val id: String,
    val name: String,
    val filters: CreationFilters,
)
