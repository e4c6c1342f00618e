// Plain stand-in for Firebase Auth's internal multi-factor enrollment record (shrunk name): phone
// number a, uid b, display name c, enrollment time d, TOTP info e.
package com.google.android.gms.internal.firebase_auth_api

class o0_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Long, @JvmField val e: Any?)
