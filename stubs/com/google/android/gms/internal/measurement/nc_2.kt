// Coil 2's ImmutableHardwareBitmapService (internal to coil-base) under its shrunk name: one
// answer for every thread and size.
package com.google.android.gms.internal.measurement

import sizing.PixelSize
import support.HardwareBitmapPolicy

class nc_2(private val allowHardware: Boolean) : HardwareBitmapPolicy() {
    override fun allowHardwareMainThread(size: PixelSize) = allowHardware
    override fun allowHardwareWorkerThread() = allowHardware
}
