package u9

// Plain stand-in under a shrunk name: a sink that hands each event to its consumer.
class EventSink(@JvmField val consumer: g6.ValueConsumer<r9.Event>)
