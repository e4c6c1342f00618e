package editor

import android.content.Context
import app.ui4.LocalizedStrings

/** The creation save's messages by key, outside of composition. */
object LocalizedText {
    @JvmStatic
    fun get(context: Context, key: String): String = LocalizedStrings.getLocalizedString(context, key)
}
