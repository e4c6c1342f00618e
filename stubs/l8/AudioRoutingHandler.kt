package l8

// Plain stand-in for media3's audio routing listener under a shrunk name: the handler that it posts
// routing changes to, its listener (an m6.RoutingListener) and the reference to the audio sink (an
// id.Holder).
class AudioRoutingHandler(@JvmField val handler: Any?, @JvmField val listener: Any?, @JvmField val sinkRef: Any?)
