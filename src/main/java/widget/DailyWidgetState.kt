package widget

import java.io.File

/** What the daily widget shows: the cached image of today's drop, its title and numeric id. */
data class DailyWidgetState(val image: File?, val title: String?, val id: String?)
