package app.wallpaper5

/**
 * Data class: equality compares id, name and filters together.
 */
data class CreationStyle(
    val id: String,
    val name: String,
    val filters: CreationFilters,
) {
    /** [id] as another version's style list (FilterLambda kind 0) names it. */
    val styleId: String get() = id
}
