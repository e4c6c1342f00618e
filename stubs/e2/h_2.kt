package e2

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

// Stand-in for AndroidImageBitmap's constructor under its shrunk name (Bitmap.asImageBitmap).
fun h_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
