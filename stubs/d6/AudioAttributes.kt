package d6

// Plain stand-in for media3's AudioAttributes under a shrunk name: the usage and content type.
class AudioAttributes(@JvmField val usage: Int, @JvmField val contentType: Int)
