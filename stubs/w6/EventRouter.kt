package w6

// Plain stand-in under a shrunk name: a listener that routes actions to its handler.
class EventRouter(@JvmField val handler: Handler) {
    fun interface Handler {
        fun onEvent(action: d6.CollectionActionLambda)
    }
}
