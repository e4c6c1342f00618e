package app.core

import android.content.Context
import okhttp3.OkHttpClient

/** What a save needs from the app: its context and the shared HTTP client. */
class Dependencies(val context: Context, val httpClient: OkHttpClient)
