package app.ui

// Another translation's name for the R8-merged helper that closes several open groups of a lowered body at once:
// each flag ends one group, in order (true: a node's group, false: a replace group).
object PathFactory {
    @JvmStatic fun closeGroups(composer: app.dispatch2.Composer, vararg nodes: Boolean) {
        for (node in nodes) composer.end(node)
    }
    @JvmStatic fun endPath(composer: app.dispatch2.Composer, vararg nodes: Boolean) = closeGroups(composer, *nodes)
}
