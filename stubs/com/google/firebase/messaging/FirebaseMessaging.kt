package com.google.firebase.messaging

import java.io.IOException

// Plain stand-in for Firebase Cloud Messaging (push is not rebuilt): its blocking token fetch (a())
// fails as it does on a device without Play services.
class FirebaseMessaging {
    fun a(): String = throw IOException("SERVICE_NOT_AVAILABLE")
}
