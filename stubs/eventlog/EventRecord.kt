package eventlog

// Plain stand-in under the translator's name for an event log's record (analytics is not rebuilt): the
// event's type and time.
class EventRecord(@JvmField val eventType: Int, @JvmField val timestamp: Long)
