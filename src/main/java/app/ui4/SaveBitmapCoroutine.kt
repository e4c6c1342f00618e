/*
 * Writes the bitmap to a new temporary file in the controller's projects directory and returns
 * that File. Variant 0 writes a JPEG at quality 96 with a "creation-" prefix, and any other value
 * writes a PNG with a "subject-" prefix.
 */
package app.ui4

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class SaveBitmapCoroutine(
    private val viewModel: CreationController,
    private val bitmap: Bitmap,
    private val variant: Int
) {
    operator fun invoke() = when (variant) {
        0 -> File.createTempFile("creation-", ".jpg", viewModel.projectsDir)
                .also {
                    // check throws IllegalStateException when compression reports failure, and the
                    // created file is not deleted here.
                    FileOutputStream(it).use { stream -> check(bitmap.compress(Bitmap.CompressFormat.JPEG, 96, stream)) }
                }
        else -> File.createTempFile("subject-", ".png", viewModel.projectsDir)
                .also {
                    // PNG is lossless, so the quality argument has no effect on the output.
                    FileOutputStream(it).use { stream -> check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) }
                }
    }
}
