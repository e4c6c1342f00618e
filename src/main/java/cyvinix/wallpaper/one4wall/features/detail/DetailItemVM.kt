/*
 * Holds the detail-screen state for one wallpaper as Compose states: bitmap, preview, download
 * status, edit layers and progress points, plus a signed-in flag taken from the auth session.
 * download tracks one launched job at a time and cancels the previous one. observeWallpaper turns
 * a repository flow into a StateFlow, and resetEditor returns the layers and progress points to
 * their starting values.
 */
package cyvinix.wallpaper.one4wall.features.detail

import account.AuthorizationGatewayImpl
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import connector.AppConnectorEmitter
import detail.DownloadStatus
import detail.FullScreenLayout
import detail.WallpaperType
import edit.Dot
import edit.EditPoint
import edit.EndPoint
import file.FileController
import image.ImageResizerImpl
import image.ResizeMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import layer.EditLayer
import preview.PreviewIdle
import preview.PreviewState
import repository.WallpaperRepository

class DetailItemVM(
    private val imageResizer: ImageResizerImpl,
    private val wallpaperRepository: WallpaperRepository,
    private val fileController: FileController,
    private val appConnectorEmitter: AppConnectorEmitter,
    firebaseFirestore: FirebaseFirestore,
    private val preferences: SharedPreferences,
    authConnector: AuthorizationGatewayImpl,
) : ViewModel() {
    /**
     * Only the most recent download job is kept here, so a new call can cancel the one still
     * running.
     */
    private var imageJob: Job? = null

    val isLoadingPreview = mutableStateOf(true)
    val downloadState = mutableStateOf<DownloadStatus?>(null)

    init {
        mutableStateOf<Any?>(null)
    }

    val bitmapState = mutableStateOf<Bitmap?>(null)
    val status = mutableStateOf(DownloadStatus.None)
    val layoutMode = mutableStateOf(FullScreenLayout)
    val previewState = mutableStateOf<PreviewState>(PreviewIdle)
    val isDownloading = mutableStateOf(false)
    /**
     * resetEditor restores these same four points, so the two lists must stay in step.
     */
    val progressPoints = mutableStateOf<List<EditPoint>>(listOf(
        Dot(0f, 1), Dot(1f, 2), Dot(0f, 0), EndPoint(0f)))

    private val canSetWallpaper = mutableStateOf(true)
    private val canShare = mutableStateOf(true)

    private val items = mutableStateOf<List<EditLayer>>(emptyList())

    /**
     * Starts as false and follows the session flow while collected, stopping 5000 ms after the
     * last collector leaves.
     */
    val isSignedIn: StateFlow<Boolean> = authConnector.session.isSignedIn
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    val isFavorite = mutableStateOf(false)

    val getBitmap get() = bitmapState.value

    val preview get() = previewState.value

    private suspend fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val targetWidth = 2000
        val targetHeight = 2000
        // Counts pixels: 3000 by 2000 gives 6,000,000 and is resized toward the 2000 by 2000
        // target, while 2000 by 2000 gives exactly 4,000,000 and is returned unchanged. The !!
        // throws if the resizer returns null.
        val isLargeImage = (bitmap.height * bitmap.width) > 4000000

        return if (isLargeImage) {
            return imageResizer.resize(
                bitmap, targetWidth, targetHeight, ResizeMode.FIT)!!
        } else bitmap
    }

    fun download(imageUrl: String, filename: String, wallpaperType: WallpaperType) {
        viewModelScope.launch {
            downloadState.value = DownloadStatus.None
        }.also {
            // Cancelling before replacing keeps only one job tracked. The invokeOnCompletion
            // handler clears isDownloading whether the job completes, fails or is cancelled.
            imageJob?.cancel()
            imageJob = it
            it.invokeOnCompletion { isDownloading.value = false }
        }
    }

    fun observeWallpaper(imageUrl: String) =
        wallpaperRepository.observe(imageUrl)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // Trở về kích thước & toạ độ ban đầu của ảnh
    fun resetEditor() {
        // Trở về kích cỡ ban đầu
        items.value = items.value.toMutableList().also { list ->
            list.forEachIndexed { index, current -> list[index] = current.withTransform(current.initialTransform()) }
        }
        // The layers above were rebuilt in a fresh list, each with its initial transform, so the
        // state receives a new list value; setting the wallpaper is then allowed again.
        canSetWallpaper.value = true
        progressPoints.value = listOf(
            Dot(0f, 1), Dot(1f, 2), Dot(0f, 0), EndPoint(0f))
    }

}
