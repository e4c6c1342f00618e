/*
 * Holds preview-screen state for a wallpaper chosen by navigation. imageUrl and thumbnailUrl are
 * read from SavedStateHandle and used to observe the wallpaper from the repository as a StateFlow.
 * The remaining Compose states track download, editing and sharing. Property initializers and init
 * blocks run in source order, so the price type is set and isReady becomes true only after the
 * wallpaper flow is created.
 */
package cyvinix.wallpaper.one4wall.features.detail

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import catalog.PriceType
import connector.AppConnectorEmitter
import detail.DownloadStatus
import detail.FullScreenLayout
import e6.g_2
import edit.Dot
import edit.EditPoint
import edit.EndPoint
import file.FileController
import image.ImageResizerImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import layer.EditLayer
import preview.PreviewIdle
import preview.PreviewState
import repository.WallpaperRepository
import xg.y_2

/**
 * ViewModel dedicated for preview screen
 */
class WallpaperPreviewVM(
    private val savedStateHandle: SavedStateHandle,
    wallpaperRepository: WallpaperRepository,
    imageResizer: ImageResizerImpl,
    fileController: FileController,
    appConnectorEmitter: AppConnectorEmitter,
    private val imageLoader: g_2,
) : ViewModel() {

    // Thông tin về ảnh.
    val itemName = mutableStateOf<String?>(null)

    private val bitmap = mutableStateOf<Bitmap?>(null)

    val isReady = mutableStateOf(false)
    val downloadState = mutableStateOf(DownloadStatus.None)
    private val isLoading = mutableStateOf(false)
    val canSetWallpaper = mutableStateOf(true)
    val items = mutableStateOf<List<EditLayer>>(emptyList())
    val isDownloading = mutableStateOf(false)

    init {
        y_2.E(0)
    }

    val progressPoints = mutableStateOf<List<EditPoint>>(listOf(
        Dot(0f, 1), Dot(1f, 2), Dot(0f, 0), EndPoint(0f)))
    val canShare = mutableStateOf(true)
    val previewState = mutableStateOf<PreviewState>(PreviewIdle)
    val isFavorite = mutableStateOf(false)

    private val wallpaperRepository = wallpaperRepository
    private val imageResizer = imageResizer

    // Required download data
    private val imageUrl = requireNotNull(savedStateHandle.get<String>("imageUrl")).replace("|", "/")
    /**
     * As with imageUrl, each '|' is turned back into '/', so "walls|a.jpg" becomes "walls/a.jpg";
     * a missing argument makes requireNotNull throw and construction fail.
     */
    private val thumbnailUrl = requireNotNull(savedStateHandle.get<String>("thumbnailUrl")).replace("|", "/")

    /**
     * Starts as null and follows the repository while collected, stopping 5000 ms after the last
     * collector leaves.
     */
    val wallpaper = wallpaperRepository.observeWallpaper(imageUrl, thumbnailUrl)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        // Runs after the wallpaper flow above has been built, because init blocks execute in
        // declaration order.
        wallpaperRepository.setPriceType(PriceType.Free)
    }

    // Mặc định chỉnh màn hình hiển thị dạng full màn hình
    private val layoutMode = mutableStateOf(FullScreenLayout)

    init {
        // Runs last among the initializers, so isReady turns true only after the URLs were read
        // and the price type was set.
        isReady.value = true
    }

}
