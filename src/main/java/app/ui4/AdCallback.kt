/*
 * Acts as a media3 player listener that sets one Compose flag to true when the first video frame
 * renders and another when playback fails; neither flag is reset here.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerStateListener(
    val firstFrameRendered: MutableState<Boolean>,
    val playbackFailed: MutableState<Boolean>,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        playbackFailed.value = true
    }

    override fun onRenderedFirstFrame() {
        firstFrameRendered.value = true
    }
}
