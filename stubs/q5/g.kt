package q5

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

// androidx.exifinterface's ExifInterface under its shrunk name in the current code, read from a
// stream: `c` is the orientation attribute (1, normal, when none).
class g(stream: InputStream) {
    private val exif = ExifInterface(stream)

    fun c(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}
