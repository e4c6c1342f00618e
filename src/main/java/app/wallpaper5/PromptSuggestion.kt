/*
 * Immutable value holding four strings for one prompt suggestion, compared by value.
 */
package app.wallpaper5

data class PromptSuggestion(val id: String, val emoji: String, val key: String, val prompt: String)
