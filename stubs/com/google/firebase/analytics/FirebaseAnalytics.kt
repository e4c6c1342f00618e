package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

// Plain stand-in for Firebase Analytics (not rebuilt: its servers cannot be had): events go to the log, nothing is sent.
class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.sorted()?.associateWith { params.get(it) }.orEmpty()}")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        Log.i("FirebaseAnalytics", "collection enabled=$enabled")
    }

    fun setDefaultEventParameters(params: Bundle?) {
        Log.i("FirebaseAnalytics", "default parameters ${params?.keySet()?.sorted()?.associateWith { params.get(it) }.orEmpty()}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i("FirebaseAnalytics", "user property $name=$value")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
