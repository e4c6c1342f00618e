package video.wallpaper

/**
 * The work an engine posts to the player thread; kind picks it: 0 stop, 1 start, 2 visibility
 * change, 3 surface change, 4 surface destroyed.
 */
class EngineTask(val engine: VideoWallpaperEngine, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 4 -> engine.releasePlayer()
            1 -> {
                // Also reposted when the stored video changes: a new uri gets a new player.
                engine.preparePlayer()
                engine.updatePlayback()
            }
            2 -> engine.updatePlayback()
            else -> {
                // The player keeps playing on the new surface; without one it is built now.
                val surface = engine.surface
                val player = engine.player
                if (player != null && surface != null && surface.isValid) runCatching { player.setSurface(surface) }
                engine.preparePlayer()
                engine.updatePlayback()
            }
        }
    }
}
