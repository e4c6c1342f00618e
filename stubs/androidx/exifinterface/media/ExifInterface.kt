// Stand-in for androidx.exifinterface's ExifInterface (not served on Maven Central): the members the
// renderer and the Create editor read, handed on to the platform's android.media.ExifInterface.
package androidx.exifinterface.media

import java.io.File

class ExifInterface private constructor(private val exif: android.media.ExifInterface) {
    constructor(file: File) : this(android.media.ExifInterface(file))
    constructor(stream: java.io.InputStream) : this(android.media.ExifInterface(stream))

    private val orientation get() = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL)

    /** Mirrored orientations (with or without a turn). */
    val isFlipped: Boolean
        get() = orientation in setOf(
            android.media.ExifInterface.ORIENTATION_FLIP_HORIZONTAL, android.media.ExifInterface.ORIENTATION_FLIP_VERTICAL,
            android.media.ExifInterface.ORIENTATION_TRANSPOSE, android.media.ExifInterface.ORIENTATION_TRANSVERSE,
        )

    /** The clockwise turn that shows the image upright. */
    val rotationDegrees: Int
        get() = when (orientation) {
            android.media.ExifInterface.ORIENTATION_ROTATE_90, android.media.ExifInterface.ORIENTATION_TRANSVERSE -> 90
            android.media.ExifInterface.ORIENTATION_ROTATE_180, android.media.ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            android.media.ExifInterface.ORIENTATION_ROTATE_270, android.media.ExifInterface.ORIENTATION_TRANSPOSE -> 270
            else -> 0
        }
}
