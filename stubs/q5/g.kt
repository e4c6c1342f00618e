package q5

import java.io.InputStream

// Stand-in for androidx.exifinterface's ExifInterface (not served) under its shrunk name in the
// current code, read from a stream: `c` is the orientation attribute (1, normal, when none),
// handed on to the platform's android.media.ExifInterface.
class g(stream: InputStream) {
    private val exif = android.media.ExifInterface(stream)

    fun c(): Int = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL)
}
