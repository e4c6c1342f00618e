package app.core3

import android.content.Intent

// Plain stand-in under the translator's name: a receiver of an intent (TaskDispatcher kind 26).
fun interface IntentReceiver {
    fun onIntent(intent: Intent)
}
