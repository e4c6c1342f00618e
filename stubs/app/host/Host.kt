package app.host

// Compose ui's DelegatableNode as it exposes its own Modifier.Node (`node`, whose isAttached the
// traversal checks), under a translated name.
interface Host {
    val node: androidx.compose.ui.Modifier.Node
}
