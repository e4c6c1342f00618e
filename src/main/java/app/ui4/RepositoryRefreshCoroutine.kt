/*
 * Suspends until the given generation repository finishes its refresh.
 */
package app.ui4

import app.wallpaper5.GenerationRepository

suspend fun refreshRepository(repository: GenerationRepository) {
    repository.refresh()
}
