package app.ui4

import app.ui3.GenerateViewModel

/**
 * Exceptions thrown by refresh propagate unchanged to the caller.
 */
suspend fun refreshRepository(repository: GenerateViewModel) {
    repository.refresh()
}
