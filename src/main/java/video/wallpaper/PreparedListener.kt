package video.wallpaper

import android.media.MediaPlayer

/** Marks the engine's player prepared, resumes it where it stopped and starts it if the wallpaper is shown. */
class PreparedListener(val engine: VideoWallpaperEngine) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        // A player that was replaced meanwhile is not this engine's any more.
        if (engine.player !== player) return
        engine.prepared = true
        if (engine.position > 0) runCatching { player.seekTo(engine.position) }
        engine.updatePlayback()
    }
}
