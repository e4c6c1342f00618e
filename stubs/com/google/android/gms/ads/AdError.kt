package com.google.android.gms.ads

// Plain stand-in for AdMob's AdError and LoadAdError (ads are not rebuilt): a code and a message.
open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)
