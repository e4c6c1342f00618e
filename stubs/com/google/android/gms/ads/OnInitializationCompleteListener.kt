package com.google.android.gms.ads

// Plain stand-in for AdMob's OnInitializationCompleteListener (ads are not rebuilt).
fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any?)
}
