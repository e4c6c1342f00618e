package video.wallpaper

import android.media.MediaPlayer

/** Drops a player that failed, so that the next start builds a new one. */
class ErrorListener(val engine: VideoWallpaperEngine) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (engine.player === player) engine.releasePlayer()
        return true
    }
}
