package app.ui4

import androidx.compose.ui.graphics.Color

/**
 * titleRes, summaryRes and actionRes hold string resource ids, not text.
 */
data class StudioApp(
    val id: String,
    val packageName: String?,
    val titleRes: Int,
    val summaryRes: Int,
    val actionRes: Int,
    val colors: List<Color>,
    val accent: Color,
    val art: ArtInfo,
    val live: Boolean
)
