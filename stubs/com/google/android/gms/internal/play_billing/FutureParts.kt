package com.google.android.gms.internal.play_billing

// Plain stand-ins for the parts of Guava's AbstractFuture that Play Billing shades under shrunk
// names (not the served billing library's own classes): the future ([f4_2]), a thread waiting on it
// ([e4_2]) and a listener entry ([k2_2]), whose fields app.wallpaper3.FutureAtomicHelper updates.

/** The future. */
open class f4_2

/** A waiting thread, linked to the next waiter. */
class e4_2

/** A listener entry. */
class k2_2
