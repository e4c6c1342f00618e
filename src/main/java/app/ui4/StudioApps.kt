/*
 * Keeps a fixed catalogue of promoted apps and shows the live ones as a horizontally scrolling row
 * of gradient cards. appsList reads billing state from the view model, works out an unlocked flag
 * and reports it through PerksHelper.PerkStatusEffect. It then filters the catalogue on live and
 * emits one studioCard per entry. Each card puts brand, title, pitch and action text on the left
 * and hands its right-hand art to appPreview, which picks an image, a canvas drawing or an icon
 * grid from the entry's art category. openApp turns an entry into a store intent, trying the
 * market scheme first and falling back to a web store URL through openUrl.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import studio.evtabex.PerksHelper
import com.revenuecat.purchases.CustomerInfo
import cyvinix.wallpaper.one4wall.R

/**
 * List order is the order cards appear in after filtering. Entries with live = false stay here but
 * appsList drops them. colors feeds a left-to-right horizontal gradient, id ends up in each card's
 * test tag, and a null packageName makes openApp open the developer listing instead of one app's
 * page.
 */
val apps: List<StudioApp> = listOf(
    StudioApp(
        id = "one4home",
        packageName = "com.cyvinix.one4home",
        titleRes = R.string.studio_one4home,
        summaryRes = R.string.studio_one4home_pitch,
        actionRes = R.string.studio_one4home_action,
        colors = listOf(Color(0xFF13131C), Color(0xFF37264B), Color(0xFF80243A)),
        accent = Color(0xFFFF8B9C),
        art = StudioCategory.Home,
        live = true,
    ),
    StudioApp(
        id = "one4widgets",
        packageName = "com.cyvinix.one4widgets",
        titleRes = R.string.studio_one4widgets,
        summaryRes = R.string.studio_one4widgets_pitch,
        actionRes = R.string.studio_one4widgets_action,
        colors = listOf(Color(0xFF101A24), Color(0xFF1C3350), Color(0xFF2B2C6B)),
        accent = Color(0xFF8ECBFF),
        art = StudioCategory.Widgets,
        live = true,
    ),
    StudioApp(
        id = "vule",
        packageName = "com.cyvinix.vule",
        titleRes = R.string.studio_vule,
        summaryRes = R.string.studio_vule_pitch,
        actionRes = R.string.studio_vule_action,
        colors = listOf(Color(0xFF16241D), Color(0xFF31573D), Color(0xFF57315D)),
        accent = Color(0xFFB8FF90),
        art = StudioCategory.Vule,
        live = true,
    ),
    StudioApp(
        id = "noctura",
        packageName = "com.cyvinix.noctura",
        titleRes = R.string.studio_noctura,
        summaryRes = R.string.studio_noctura_pitch,
        actionRes = R.string.studio_noctura_action,
        colors = listOf(Color(0xFF080A13), Color(0xFF242039), Color(0xFF4C2949)),
        accent = Color(0xFFFFB56B),
        art = StudioCategory.Noctura,
        live = true,
    ),
    StudioApp(
        id = "slimpix",
        packageName = "com.cyvinix.slimpix",
        titleRes = R.string.studio_slimpix,
        summaryRes = R.string.studio_slimpix_pitch,
        actionRes = R.string.studio_slimpix_action,
        colors = listOf(Color(0xFF071822), Color(0xFF0A4E68), Color(0xFF1586A3)),
        accent = Color(0xFF8EEAFF),
        art = StudioCategory.SlimPix,
        live = true,
    ),
    StudioApp(
        id = "iconpacks",
        packageName = null,
        titleRes = R.string.studio_icon_packs,
        summaryRes = R.string.studio_icon_packs_pitch,
        actionRes = R.string.studio_icon_packs_action,
        colors = listOf(Color(0xFF16182B), Color(0xFF34306A), Color(0xFF164C66)),
        accent = Color(0xFF80D9FF),
        art = StudioCategory.IconPacks,
        live = true,
    ),
    StudioApp(
        id = "one4watch",
        packageName = "com.cyvinix.one4watch",
        titleRes = R.string.studio_one4watch,
        summaryRes = R.string.studio_one4watch_pitch,
        actionRes = R.string.studio_one4watch_action,
        colors = listOf(Color(0xFF0B1116), Color(0xFF1E3238), Color(0xFF2C4F3F)),
        accent = Color(0xFF7BE8C2),
        art = StudioCategory.Watch,
        live = false,
    ),
    StudioApp(
        id = "one4icons",
        packageName = "com.cyvinix.one4icons",
        titleRes = R.string.studio_one4icons,
        summaryRes = R.string.studio_one4icons_pitch,
        actionRes = R.string.studio_one4icons_action,
        colors = listOf(Color(0xFF1A1420), Color(0xFF3A2352), Color(0xFF6B2A5B)),
        accent = Color(0xFFE6A8FF),
        art = StudioCategory.Icons,
        live = false,
    ),
)

@Composable
fun appsList(vm: WallpaperCatalogViewModel) {
    val context = LocalContext.current
    // collectAsState subscribes to billingState, so any new emission recomposes this function and
    // re-evaluates the unlocked flag below.
    val account by vm.billingState.collectAsState()
    val premium: CustomerInfo? = account.customerInfo
    // All four conditions must hold: customer info is present, it has an active entitlement, perks
    // are not locked, and the binding is valid at the current wall-clock time, which is read again
    // on every recomposition.
    val unlocked = premium != null && PerksHelper.hasActiveEntitlement(premium) && !account.perksLocked &&
        account.binding.isValidAt(System.currentTimeMillis())
    // A null boundTo is reported as the literal "unbound" rather than passed through as null.
    PerksHelper.PerkStatusEffect(unlocked, account.binding.boundTo ?: "unbound")
    // The filter runs once and is kept across recompositions, because apps is an immutable
    // top-level list that never changes.
    val liveApps = remember { apps.filter { it.live } }
    // This early return also suppresses the title, so an empty catalogue leaves no orphan heading.
    if (liveApps.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.studio_apps_title),
            style = MaterialTheme.typography.titleMedium,
        )
        // The 20 dp horizontal content padding insets the first and last cards from the screen
        // edge while scrolled content can still pass under it.
        LazyRow(
            modifier = applyFullBleed(Modifier, 20f).testTag("studio-apps"),
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No key is supplied, so items are tracked by position in liveApps. The LoadListAction
            // result is cast to a no-argument lambda to serve as the card's click handler.
            items(liveApps) { app ->
                @Suppress("UNCHECKED_CAST")
                app.studioCard(LoadListAction(context, app, vm) as () -> Unit)
            }
        }
    }
}

/**
 * Opens the store listing for an entry: its own page when packageName is set, otherwise the
 * developer page.
 */
fun openApp(context: Context, app: StudioApp, vm: WallpaperCatalogViewModel) {
    val packageName = app.packageName
    val marketUrl = if (packageName == null) "market://dev?id=DEVELOPER_ID" else "market://details?id=$packageName"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
    // runCatching captures any exception from startActivity, such as ActivityNotFoundException
    // when nothing handles the market scheme, so the failure branch below runs instead of
    // crashing.
    val opened = runCatching {
        context.startActivity(intent)
    }
    // Fall back to the web store page when no market app can handle the link
    if (opened.isFailure) {
        // Mirrors the market choice above, so a null package again leads to the developer page.
        val storeUrl = if (packageName == null) {
            "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"
        } else {
            "https://play.google.com/store/apps/details?id=$packageName"
        }
        openUrl(context, storeUrl, vm)
    }
}

@Composable
fun StudioApp.studioCard(
    action: () -> Unit,
) {
    val title = stringResource(titleRes)
    val pitch = stringResource(summaryRes)
    val open = stringResource(actionRes)
    // Modifier order matters: clip comes before background so the gradient gets rounded corners,
    // clickable comes after clip so the ripple stays inside them, and padding comes last so it
    // insets the content without shrinking the tap area.
    Row(
        modifier = Modifier
            .width(328.dp)
            .height(148.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(Brush.horizontalGradient(colors))
            .clickable(onClick = action)
            .semantics { contentDescription = "$title, $pitch, $open" }
            .testTag("studio-app-$id")
            .padding(start = 18.dp, top = 13.dp, end = 10.dp, bottom = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the width left over after the preview box: 328 minus 18 start
        // and 10 end padding minus the 150 dp box leaves 150 dp.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Every card shows the same brand label, uppercased and tinted with the entry's
            // accent.
            Text(
                text = stringResource(R.string.studio_brand).uppercase(),
                color = accent,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.W800,
                    letterSpacing = 1.sp,
                ),
            )
            Text(
                text = title,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.W900),
            )
            // The pitch may wrap to three lines at 72 percent white before it is ellipsized.
            Text(
                text = pitch,
                modifier = Modifier.padding(top = 3.dp),
                color = Color.White.copy(alpha = .72f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
            )
            // The action text reuses the accent colour and may take two lines.
            Text(
                text = open,
                modifier = Modifier.padding(top = 7.dp),
                color = accent,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.W800),
            )
        }

        // The 5 dp start padding leaves 145 dp of width for the preview art.
        Box(
            modifier = Modifier.width(150.dp).fillMaxHeight().padding(start = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            appPreview()
        }
    }
}

@Composable
fun StudioApp.appPreview() {
    when (art) {
        // Home uses a bitmap scaled with Fit, which keeps its aspect ratio inside the preview box.
        StudioCategory.Home -> Image(
            painter = painterResource(R.drawable.promo_one4home_complete),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
        StudioCategory.Widgets -> Canvas(modifier = Modifier.fillMaxSize()) { drawWidgetsArt(this@appPreview) }
        StudioCategory.Vule -> Canvas(modifier = Modifier.fillMaxSize()) { drawVuleArt(this@appPreview) }
        StudioCategory.Noctura -> Canvas(modifier = Modifier.fillMaxSize()) { drawNocturaArt(this@appPreview) }
        StudioCategory.SlimPix -> Canvas(modifier = Modifier.fillMaxSize()) { drawSlimPixArt(this@appPreview) }
        StudioCategory.IconPacks -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
            ) {
                // chunked(3) turns the six icons into two rows of three. At 40 dp each, a row
                // takes 120 of the 145 dp width, and SpaceEvenly spreads the rest.
                listOf(
                    R.drawable.promo_icon_vera_phone,
                    R.drawable.promo_icon_lena_gmail,
                    R.drawable.promo_icon_ares_spotify,
                    R.drawable.promo_icon_caelus_duotone_chrome,
                    R.drawable.promo_icon_vera_outline_telegram,
                    R.drawable.promo_icon_hera_dark_youtube,
                ).chunked(3).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        row.forEach { icon ->
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp),
                            )
                        }
                    }
                }
            }
        }
        // Watch and Icons drawings are reachable only if those entries become live, since appsList
        // filters them out.
        StudioCategory.Watch -> Canvas(modifier = Modifier.fillMaxSize()) { drawWatchArt(this@appPreview) }
        StudioCategory.Icons -> Canvas(modifier = Modifier.fillMaxSize()) { drawIconsArt(this@appPreview) }
    }
}
