package app.node

// Compose ui's DelegatableNode under a translated name: a node of the modifier tree that a traversal
// visits (ValueCapture kind 0).
interface Node
