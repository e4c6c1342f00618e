/*
 * Runs one sync step for a CreationController, selected by mode. Nonzero modes wait 300 ms and
 * commit history. Mode 0 loads cached pages on the IO dispatcher, picks the page whose id matches
 * the "open" preference, resets the undo stack to it when saving is allowed, and merges the pages
 * into the shared UI state.
 */
package app.ui4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallpaper5.CreationProject

class SelectionSyncJob(val mode: Int, val owner: CreationController) {
    suspend fun run() {
        // Any mode other than 0 only commits the history after a short delay
        if (mode != 0) {
            kotlinx.coroutines.delay(300L)
            owner.commitHistory()
            return
        }
        var selected: CreationProject? = null
        val pages = withContext(Dispatchers.IO, LoadCachedPagesCoroutine(owner, null, 0))
        for (item in pages) {
            if (item.id == owner.prefs.getString("open", null)) {
                selected = item
                break
            }
        }
        if (owner.canSave && selected != null) {
            val stack = owner.undoStack
            stack.a.clear()
            stack.a.add(selected)
            stack.b = 0
        }
        val state = owner.uiState
        // Retries until no other writer changed the state between read and compareAndSet; current
        // entries come first, so distinctBy keeps their copy of any duplicate id.
        do {
            val current = state.value as CreationState
            val project = if (owner.canSave) selected else current.project
            val merged = current.recent + pages
            val list = merged.distinctBy { it.id }
            val sorted = list.sortedWith(SortComparator(0))
        } while (!state.compareAndSet(current, current.copy(project = project, recent = sorted)))
    }
}
