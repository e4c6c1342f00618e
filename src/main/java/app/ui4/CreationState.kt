package app.ui4

import app.wallpaper5.CreationProject

/** The Create tab's editor state: the open project, the recent projects and the editor's flags. */
data class CreationState(
    @JvmField val project: CreationProject?,
    val items: List<CreationProject>,
    val message: String?,
    val exporting: Boolean,
    val canUndo: Boolean,
    val canRedo: Boolean,
) {
    /** The battery screen's name for [exporting]: its controls wait while the creation is saved or applied. */
    @JvmField val busy: Boolean = exporting

    /** The battery screen's name for [busy]. */
    val isBusy: Boolean get() = busy

    /** The battery screen's save label's name for [exporting] (the save is an export). */
    val isSaving: Boolean get() = exporting
}
