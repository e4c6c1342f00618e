/*
 * Loads cached creation data for a CreationController, choosing the job by kind. Kind 0 reads
 * every .json file in projectsDir and returns the projects sorted by createdAt. Any other kind
 * reads the styles file, publishes the parsed list to stateSource and returns Unit.
 */
package app.ui4

import android.util.AtomicFile
import app.wallpaper3.ProjectJsonParser
import app.wallpaper3.StyleJson
import app.wallpaper5.CreationProject
import org.json.JSONObject

class LoadCachedPagesCoroutine(
    private val scope: CreationController,
    private val kind: Int,
) {
    suspend fun invoke(): Any =
        when (kind) {
            0 -> loadProjects()
            else -> loadStyles()
        }

    // Files that cannot be read or parsed are skipped.
    private fun loadProjects(): List<CreationProject> {
        val result = ArrayList<CreationProject>()
        // listFiles() returns null when the directory is missing, and orEmpty turns that into no
        // files.
        for (file in scope.projectsDir.listFiles().orEmpty().filter { it.extension == "json" }) {
            // A read or parse error yields null for that file alone, so one bad file drops only
            // its own project.
            val project = runCatching {
                val text = AtomicFile(file).openRead().bufferedReader().use { it.readText() }
                ProjectJsonParser.parse(JSONObject(text))
            }.getOrNull()
            if (project != null) {
                result.add(project)
            }
        }
        // sortedBy is stable, so projects with equal createdAt keep their listing order.
        return result.sortedBy { it.createdAt }
    }

    private fun loadStyles() {
        val styles = runCatching {
            val text = scope.stylesFile.openRead().bufferedReader().use { it.readText() }
            StyleJson.parseList(text)
        }.getOrDefault(emptyList())
        scope.stateSource.value = styles
    }
}
