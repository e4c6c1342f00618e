package i8

import android.content.Context
import android.view.SurfaceView

// Plain stand-in for a library's render surface view under its shrunk name: a SurfaceView made by an
// AndroidView factory, which keeps the state it was made with.
class i_2(context: Context, @JvmField val state: h1.y0_2<Any?>?) : SurfaceView(context)
