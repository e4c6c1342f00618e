package cyvinix.wallpaper.one4wall.muzei

import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.RemoteActionCompat
import androidx.core.graphics.drawable.IconCompat

import h1.c_2

import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.One4WallWorker

/**
 * Muzei art provider for the wallpapers app
 */
class One4WallArtProvider : c_2() {
    /**
     * Kept only to reach enqueue for load requests.
     */
    private val company = One4WallWorker.Companion
    /**
     * Creates a 'Share' action for the given artwork, or null without a context.
     */
    private fun createShareAction(artwork: h1.a_2): RemoteActionCompat? {
        // The provider has no context until it is attached, and then no action is offered.
        val context = context ?: return null
        val title = context.getString(R.string.share)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Null artwork fields become empty strings so the shared text never reads "null".
            putExtra(Intent.EXTRA_TEXT,  context.getString(R.string.share_text,
                artwork.i() ?: "",  artwork.c() ?: "",
                context.getString(R.string.one4wall_app_name),
                context.getString(R.string.one4wall_play_store_link)))
            // Needed because the share activity is started from outside an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return RemoteActionCompat(
            IconCompat.createWithResource(context, R.drawable.ic_share),
            title,
            title,
            // Each artwork's own request code: intents that differ only in their text are one PendingIntent,
            // and FLAG_UPDATE_CURRENT gave every artwork's share the text of the last one asked for.
            PendingIntent.getActivity(
                context, artwork.token.hashCode(), shareIntent,
                // FLAG_IMMUTABLE is available from API level 23 and is recommended
                // It makes the pending intent non-modifiable and therefore more secure
                if (Build.VERSION.SDK_INT >= 23)
                    PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    override fun f(artwork: h1.a_2): List<RemoteActionCompat> {
       // Without a context the base class's actions are returned instead.
       return context?.let {
            listOfNotNull(createShareAction(artwork))
        } ?: super.f(artwork)
    }

    /**
     * The initial flag is ignored; every request enqueues one more load, and nothing happens
     * without a context.
     */
    override fun n(initial: Boolean) {
        context?.let {
            company.enqueue(it)
        } ?: return
    }
}
