package app.ui4

import androidx.compose.ui.graphics.Color

/**
 * title, summary and action hold Int values, not text.
 */
data class StudioApp(
    val id: String,
    val packageName: String?,
    val title: Int,
    val summary: Int,
    val action: Int,
    val colors: List<Int>,
    val accent: Color,
    val art: ArtInfo,
    val live: Boolean
)
