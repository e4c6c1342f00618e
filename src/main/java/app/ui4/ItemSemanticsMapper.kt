package app.ui4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.wallpaper5.CreationProject

/**
 * Marks the photo with [targetId] as selected and stores [title] and
 * [subtitle] on the project.
 */
private fun selectPhoto(targetId: String, title: String, subtitle: String): (CreationProject) -> CreationProject = { prj ->
    val updated = prj.photos.map { p ->
        if (p.id == targetId) {
            // Other photos keep their current flag. If no id matches, only the title and subtitle
            // change.
            p.copy(selected = true)
        } else p
    }
    prj.copy(photos = updated, title = title, subtitle = subtitle)
}

/** Reads "title. subtitle. detail" out to accessibility services. */
private fun itemSemantics(title: String, subtitle: String, detail: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "$title. $subtitle. $detail"
}
