package app.tracking

/** Where the app's screens report what their user saw and did (an analytics event and its subject). */
interface Tracker {
    fun track(event: String, subject: String)
}
