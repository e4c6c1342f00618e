package app.ui.node

// Another translation's package for ComposeUiNode.Companion (app.node.NodeFactory: the node constructor and setters).
typealias NodeFactory = app.node.NodeFactory
