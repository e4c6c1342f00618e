package app.wallpaper5

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Robolectric's native graphics look up their JNI class references (the NIO buffers) on the first
 * thread that needs them and abort the JVM when that is one of the app's background threads; a
 * first pixel copy on the test's own thread makes that lookup there. Tests with native graphics
 * call it before their activity starts.
 */
fun warmUpNativeGraphics() {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
}
