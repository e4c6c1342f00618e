package com.google.android.gms.internal.ads

// Plain stand-in for AdMob's AdValue under its shrunk name (ads are not rebuilt): `b` the
// precision, `c` the value in micros, `d` the currency code.
class w7_2(@JvmField val b: Int, @JvmField val c: Long, @JvmField val d: Any)
