package app.ui4

/** The Create home's small content pieces as the lowered drafts row names them. */
object CreationComposables {
    /** A draft's delete button content (ButtonLabels kind 12: the close icon, described as the delete). */
    @JvmField val deleteButtonContent = r1.d_2(-1, ButtonLabels(12), false)
}
