/*
 * Each static helper takes the reporter first and passes the event unchanged to the matching
 * PlaybackSession report method.
 */
package l6

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

// Stand-in for media3's MediaMetricsListener under a shrunk name: hands each playback event on to the
// platform's PlaybackSession.
class MetricsReporter(@JvmField val session: PlaybackSession) {
    companion object {
        @JvmStatic fun reportTrackChange(r: MetricsReporter, e: TrackChangeEvent) = r.session.reportTrackChangeEvent(e)
        @JvmStatic fun reportNetwork(r: MetricsReporter, e: NetworkEvent) = r.session.reportNetworkEvent(e)
        @JvmStatic fun reportPlaybackError(r: MetricsReporter, e: PlaybackErrorEvent) = r.session.reportPlaybackErrorEvent(e)
        @JvmStatic fun reportPlaybackMetrics(r: MetricsReporter, e: PlaybackMetrics) = r.session.reportPlaybackMetrics(e)
        @JvmStatic fun reportPlaybackState(r: MetricsReporter, e: PlaybackStateEvent) = r.session.reportPlaybackStateEvent(e)
    }
}
