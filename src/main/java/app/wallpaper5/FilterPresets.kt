package app.wallpaper5

/** The editor's looks (filter presets), by name; the presets themselves come with the editor's job. */
object FilterPresets {
    /** The name a look is stored under: a blank name is the original look, as CreationFilters' default. */
    fun normalizeFilter(look: String): String = look.ifBlank { "original" }
}
