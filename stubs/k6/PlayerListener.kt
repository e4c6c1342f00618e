package k6

import r6.MediaPeriodId

// Plain stand-ins for media3's player internals under shrunk names (the build plays no video through
// them): a listener of the player, the player's analytics collector that stamps and keeps the events
// sent to it, and the updates that the player hands to its event listeners.
class PlayerListener(@JvmField val player: Player)

class Player {
    @JvmField val analyticsCollector = AnalyticsCollector()
    @JvmField val eventListeners = ArrayList<g6.ValueConsumer<PlayerUpdate>>()
}

class AnalyticsCollector {
    @JvmField val periodTracker = PeriodTracker()
    @JvmField val events = ArrayList<Triple<EventTime, Int, PlayerEvent>>()

    fun generateEventTime(period: MediaPeriodId?): EventTime = EventTime(android.os.SystemClock.elapsedRealtime(), period)

    fun sendEvent(time: EventTime, eventId: Int, event: PlayerEvent) {
        events.add(Triple(time, eventId, event))
    }
}

class PeriodTracker {
    @JvmField var readingPeriod: Any? = null
}

class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: MediaPeriodId?)

/** An event of the listener set, by kind. */
class PlayerEvent(@JvmField val kind: Int)

class PlayerUpdate
