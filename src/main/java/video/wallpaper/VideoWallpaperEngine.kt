/*
 * Plays a muted, looping video from the service's preferences on the wallpaper surface. Surface
 * and visibility callbacks store state in volatile fields, then cancel and repost task objects on
 * the service's playerHandler. preparePlayer creates the MediaPlayer and prepares it
 * asynchronously, updatePlayback starts or pauses it once prepared is true, and releasePlayer
 * saves the position and frees it. The position survives a release and resets only when the URI
 * changes.
 */
package video.wallpaper

import android.media.MediaPlayer
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.SurfaceHolder
import expo.modules.rnlivewallpaper.VideoLiveWallpaperService

class VideoWallpaperEngine(
    val service: VideoLiveWallpaperService,
) : ServiceEngine(service) {

    /**
     * Kept as fields so removeCallbacks can cancel a pending post of the same object.
     */
    val startTask = EngineTask(this, 1)
    val visibilityTask = EngineTask(this, 2)
    val surfaceChangeTask = EngineTask(this, 3)

    @Volatile var active = false
    @Volatile var visible = false
    @Volatile var surface: Surface? = null
    var player: MediaPlayer? = null
    /**
     * updatePlayback leaves the player untouched while this is false; releasePlayer clears it.
     */
    @Volatile var prepared = false
    var videoUri: String? = null
    @Volatile var position: Int = 0

    override fun onCreate(holder: SurfaceHolder) {
        super.onCreate(holder)
        // 壁紙スクロールのオフセット通知を受け取らない
        setOffsetNotificationsEnabled(false)
    }

    override fun onDestroy() {
        stop()
        service.engines.remove(this)
        super.onDestroy()
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        super.onSurfaceCreated(holder)
        surface = holder.surface
        active = true
        // Seeds visible from isVisible, since the field may still hold an old value until
        // onVisibilityChanged runs.
        visible = isVisible
        service.playerHandler.removeCallbacks(startTask)
        service.playerHandler.post(startTask)
    }

    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.onSurfaceChanged(holder, format, width, height)
        surface = holder.surface
        service.playerHandler.removeCallbacks(surfaceChangeTask)
        service.playerHandler.post(surfaceChangeTask)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        active = false
        surface = null
        service.playerHandler.removeCallbacks(startTask)
        service.playerHandler.removeCallbacks(surfaceChangeTask)
        service.playerHandler.removeCallbacks(visibilityTask)
        // A fresh task rather than a field, so the removeCallbacks calls above and later ones do
        // not cancel it.
        service.playerHandler.post(EngineTask(this, 4))
        super.onSurfaceDestroyed(holder)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        this.visible = visible
        service.playerHandler.removeCallbacks(visibilityTask)
        service.playerHandler.post(visibilityTask)
    }

    /**
     * Same teardown as onSurfaceDestroyed but posts kind 0; onDestroy calls it before leaving
     * service.engines.
     */
    fun stop() {
        active = false
        surface = null
        service.playerHandler.removeCallbacks(startTask)
        service.playerHandler.removeCallbacks(surfaceChangeTask)
        service.playerHandler.removeCallbacks(visibilityTask)
        service.playerHandler.post(EngineTask(this, 0))
    }

    fun updatePlayback() {
        val currentPlayer = player
        if (currentPlayer == null) {
            // With no player yet, one is created only when the engine is visible on an active
            // surface.
            if (visible && active) {
                preparePlayer()
            }
            return
        }
        if (!prepared) return
        runCatching {
            if (visible && active) {
                if (!currentPlayer.isPlaying) currentPlayer.start()
            } else if (currentPlayer.isPlaying) {
                currentPlayer.pause()
                position = currentPlayer.currentPosition
            }
        }
        // 再生状態を取得するが結果は使わない
        runCatching { currentPlayer.isPlaying }.getOrElse { false }
    }

    fun releasePlayer() {
        val currentPlayer = player
        if (currentPlayer != null) {
            // Position is read only once prepared; listeners are detached before release, and the
            // fields reset even if release throws.
            if (prepared) {
                runCatching { position = currentPlayer.currentPosition }
            }
            currentPlayer.setOnPreparedListener(null)
            currentPlayer.setOnErrorListener(null)
            runCatching { currentPlayer.release() }
        }
        player = null
        prepared = false
    }

    fun preparePlayer() {
        val currentSurface = surface ?: return
        if (!active || !currentSurface.isValid) return

        val uri = resolveVideoUri() ?: return
        val sameUri = videoUri == uri
        // Same URI with a live player needs nothing. Example: after releasePlayer with the same
        // URI, position is kept, while a new URI restarts at 0.
        if (sameUri && player != null) return

        releasePlayer()
        if (!sameUri) position = 0
        videoUri = uri
        try {
            val nextPlayer = MediaPlayer()
            // Assigned before setup so the catch's releasePlayer frees a half-built player.
            player = nextPlayer
            nextPlayer.setVolume(0f, 0f)
            nextPlayer.isLooping = true
            nextPlayer.setDataSource(service, Uri.parse(uri))
            nextPlayer.setSurface(currentSurface)
            nextPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            nextPlayer.setOnPreparedListener(PreparedListener(this))
            nextPlayer.setOnErrorListener(ErrorListener(this))
            nextPlayer.prepareAsync()
        } catch (e: Exception) {
            releasePlayer()
        }
    }

    private fun resolveVideoUri(): String? {
        // プレビュー時のみ native_pending_video_uri を優先使用
        if (isPreview) {
            service.preferences.getString("native_pending_video_uri", null)
                ?.let { return it }
        }
        // Used outside preview or when no pending URI is stored; a null here makes preparePlayer
        // return.
        return service.preferences.getString("video_uri", null)
    }
}
