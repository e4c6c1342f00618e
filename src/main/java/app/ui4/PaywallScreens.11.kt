@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallpaper5.ProPlan
import billing.isIntroOffer
import java.util.Locale
import cyvinix.wallpaper.one4wall.R

@Composable
fun showBenefits(
    limit: Int = 0,
    compact: Boolean,
    skip: Int = 0,
) {
    Column(verticalArrangement = Arrangement.spacedBy(if (compact) 9.dp else 10.dp)) {
        val benefitResIds = listOf(
            R.string.pro_benefit_wallpapers,
            R.string.pro_benefit_live,
            R.string.pro_benefit_battery,
            R.string.pro_benefit_editor,
            R.string.pro_benefit_templates,
            R.string.pro_benefit_auto,
            R.string.pro_benefit_ads,
        )
        // Must stay the same length and order as benefitResIds, because each icon is looked up by
        // the benefit's position in the full list.
        val icons = listOf(
            me.x6_2.b(),
            me.j6_2.a(),
            Icons.Filled.BatteryFull,
            me.u6_2.b(),
            Icons.Filled.Dashboard,
            Icons.Filled.Autorenew,
            me.q_2.a(),
        )
        // A limit of 0, negative, or at least the list size shows all seven; limit 3 keeps the
        // first three. Take runs before skip, so limit 3 with skip 1 shows items two and three.
        val shown = if (limit in 1 until benefitResIds.size) benefitResIds.take(limit) else benefitResIds
        // Index restarts at 0 after drop. A skip at or past the shown count draws no rows.
        shown.drop(skip).forEachIndexed { index, resId ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icons line up with the full benefit list, so offset by the skipped count.
                val icon = icons[index + skip]
                // The text next to the icon carries the meaning, so the icon has no description of
                // its own.
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(if (compact) 20.dp else 22.dp),
                    tint = if (compact) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
                )
                Text(
                    stringResource(resId),
                    modifier = Modifier.weight(1f),
                    style = if (compact) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

@Composable
fun showLockedPreview(
    modifier: Modifier,
) {
    val label = stringResource(R.string.pro_preview_locked)
    Box(
        modifier = b2.h_2.c(modifier)
            .testTag("pro-lock")
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .background(Color.Black.copy(alpha = 0.46f), CircleShape)
                    .border(1.5.dp, Color.White.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(me.l0_2.a(), null, Modifier.size(38.dp), tint = Color.White.copy(alpha = 0.95f))
            }
            // Locale.ROOT keeps the uppercasing the same on every device locale, such as Turkish
            // dotted i.
            val badge = stringResource(R.string.pro_preview_badge).uppercase(Locale.ROOT)
            Text(
                badge,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = m3.u_2.I, letterSpacing = 2.sp),
            )
        }
    }
}

// Full-screen paywall sheet.
@Composable
fun showPaywallSheet(
    plans: List<ProPlan>,
    activeProductId: String?,
    loaded: Boolean,
    inTrial: Boolean,
    pendingSlug: String?,
    select: (String) -> Unit,
    close: () -> Unit,
    purchase: (ProPlan) -> Unit,
    onRestore: () -> Unit,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    onManage: () -> Unit,
    restoring: Boolean,
    introOffer: @Composable () -> Unit,
) {
    // Falls back to the first available plan when no plan matches the active id.
    val sheetSelectedPlan = plans.firstOrNull { it.source.id == activeProductId }
        ?: plans.firstOrNull { it.available }
    // sheetSelectedPlan is null when there is no id match and no available plan. In that case no
    // banner is shown.
    val showIntroOfferBanner = sheetSelectedPlan != null && isIntroOffer(sheetSelectedPlan.discount)
    val scrollState = rememberScrollState()
    var headerHeight by remember { mutableIntStateOf(0) }
    // Both values are pixels. Until the header is measured, headerHeight is 0, so any scroll
    // counts as collapsed. With a 600 px header, scrolling to 601 collapses it. derivedStateOf
    // recomposes readers only when the boolean flips, not on every scroll pixel.
    val collapsed by remember { derivedStateOf { scrollState.value > headerHeight } }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                // The header's measured height sets the collapse threshold. It is remeasured
                // whenever the header content changes size.
                Box(Modifier.onSizeChanged { headerHeight = it.height }) {
                    headerContent()
                }
                if (showIntroOfferBanner) {
                    introOffer()
                }
                showPlanSelector(plans, sheetSelectedPlan, loaded, inTrial, pendingSlug, select)
                footerContent()
                paywallButton(sheetSelectedPlan, restoring, purchase, onRestore, onManage)
            }
            // Declared after the Column so it draws on top of the scrolling content. It stays
            // transparent over the header and turns opaque once the header has scrolled out.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = if (collapsed) MaterialTheme.colorScheme.background else Color.Transparent,
            ) {
                Box(contentAlignment = Alignment.CenterEnd) {
                    IconButton(onClick = close) {
                        Icon(Icons.Rounded.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}
