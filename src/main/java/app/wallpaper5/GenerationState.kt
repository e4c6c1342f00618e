/*
 * Immutable value with an optional owner and job and a storage-error flag that defaults to false.
 */
package app.wallpaper5

public data class GenerationState(public val owner: String? = null, public val job: GenerationJob? = null, public val storageError: Boolean = false)
