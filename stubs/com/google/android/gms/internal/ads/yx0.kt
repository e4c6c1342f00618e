package com.google.android.gms.internal.ads

// Plain stand-in for an ads SDK internal under its shrunk name (ads are not rebuilt): a value that D() makes,
// as a suspend lambda (FrameSyncCoroutine) returns it; it holds nothing.
class yx0 {
    companion object {
        @JvmStatic fun D(): yx0 = yx0()
    }
}
