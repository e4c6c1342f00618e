/*
 * Loads an image for cropping inside a coroutine. It decodes the image on the IO dispatcher and
 * accepts it only if its aspect ratio matches the packed target size. loadingState is raised for
 * the whole run and lowered in finally. On success bitmapState and readyState are set and
 * errorState is cleared; a mismatch or any load exception leaves a message in errorState.
 */
package app.ui4

import android.graphics.Bitmap
import android.net.Uri
import app.dispatch2.MutableState2
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropBitmapLoader(
    val targetSize: Long,
    val ratioMismatchMessage: String,
    val loadErrorMessage: String,
    val loadingState: MutableState2,
    val creationController: CreationController,
    val imageUri: Uri,
    val errorState: MutableState2,
    val bitmapState: MutableState2,
    val readyState: MutableState2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        try {
            val bitmap: Bitmap = withContext(Dispatchers.IO) {
                creationController.loadBitmap(imageUri)
            }
            // Example: a 1080x2400 bitmap gives 0.45. Against a 1080x2340 target (about 0.4615)
            // the quotient is about 0.975, which is 2.5% off, so the bitmap is rejected.
            val ratio = bitmap.width.toFloat() / bitmap.height
            // Target size is packed as width in the high 32 bits and height in the low 32 bits
            val expectedRatio = (targetSize shr 32).toInt().toFloat() / (targetSize and 0xffffffffL).toInt()
            // Reject images whose aspect ratio differs from the target by more than 0.5%
            if (abs(ratio / expectedRatio - 1.0f) > 0.005f) {
                // The rejected bitmap is never stored, so it is recycled here.
                bitmap.recycle()
                errorState.value = ratioMismatchMessage
            } else {
                bitmapState.value = bitmap
                readyState.value = true
                errorState.value = null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a load error.
            throw e
        } catch (e: Exception) {
            errorState.value = loadErrorMessage
        } finally {
            loadingState.value = false
        }
    }
}
