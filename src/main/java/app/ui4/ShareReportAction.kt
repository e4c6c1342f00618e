/*
 * Acts as a click handler that either shares a wallpaper or opens an e-mail report about it, with
 * both messages built from localized templates and the wallpaper's deep-link URL.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui4.LocalizedStrings.getLocalizedString
import app.wallpaper5.DeepLinkParser
import app.wallpaper5.Wallpaper

// mode 0 shares the wallpaper, any other mode reports it by e-mail
internal class ShareReportAction(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val onDone: WallpaperCatalogViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            // Sends plain text filled with the title and URL placeholders through a chooser with
            // no title, so the user picks the app.
            launchIntent(
                context,
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        getLocalizedString(
                            context,
                            "share_wallpaper_message",
                            "name" to wallpaper.title,
                            "url" to DeepLinkParser.wallpaperUrl(wallpaper.id),
                        ),
                    )
                    .let { Intent.createChooser(it, null) },
                onDone,
            )
        } else {
            // Uri.encode escapes the subject and body, so spaces, ampersands or question marks in
            // a title cannot break the mailto query. The view model is passed along to
            // launchIntent in both branches.
            launchIntent(
                context,
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse(
                        "mailto:support@app.example?subject=" +
                            Uri.encode(
                                getLocalizedString(
                                    context,
                                    "report_wallpaper_subject",
                                    "name" to wallpaper.title,
                                ),
                            ) +
                            "&body=" +
                            Uri.encode(DeepLinkParser.wallpaperUrl(wallpaper.id)),
                    ),
                ),
                onDone,
            )
        }
    }
}
