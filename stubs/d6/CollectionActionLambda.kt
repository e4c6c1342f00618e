package d6

// Plain stand-in under a shrunk name: an action that an event router's handler receives.
class CollectionActionLambda(@JvmField val kind: Int)
