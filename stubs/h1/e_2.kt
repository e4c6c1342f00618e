package h1

import android.content.Context
import android.net.Uri

/**
 * Stand-in for Muzei's ProviderContract (muzei-api 3.4, not served): c(context, authority) is
 * getProviderClient, whose a(artworks), addArtwork, inserts each artwork into the art provider
 * ([c_2]) of that authority through the content resolver.
 */
object e_2 {
    fun c(context: Context, authority: String) = ProviderClient(context.applicationContext, authority)

    class ProviderClient(private val context: Context, authority: String) {
        private val contentUri = Uri.parse("content://$authority")

        fun a(artworks: Iterable<a_2>): List<Uri> =
            artworks.mapNotNull { context.contentResolver.insert(contentUri, it.toValues()) }
    }
}
