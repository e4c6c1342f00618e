package ads

// Plain stand-in for Firestore's AbstractStream.StreamObserver under the translator's name: the
// stream whose server events it observes.
class StreamObserver(@JvmField val stream: Any?)
