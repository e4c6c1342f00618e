/*
 * Composables for a subscription paywall and settings screens: a selectable plan tile, a plan
 * selector that starts collapsed to one preferred plan and can expand to all plans, a seven-bar
 * usage chart, and a section header with an optional trailing action and subtitle. The selector
 * decides which plans are visible, keeps the caller's selection inside that visible set, and draws
 * each plan with the tile composable. The chart and the header stand alone.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.wallpaper5.OfferUtils
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan

@Composable
fun drawMilestoneTile(
    tile: ProPlan,
    selected: Boolean,
    enabled: Boolean,
    isOnlyPlan: Boolean,
    showDetails: Boolean,
    showFeatures: Boolean,
    onSelect: (ProPlan) -> Unit,
) {
    // The featured check must come before the plain selected case, or a selected featured plan
    // would get the primary container colour instead of the higher surface tone.
    val containerColor = when {
        selected && OfferUtils.isFeatured(tile.discount) -> MaterialTheme.colorScheme.surfaceContainerHigh
        selected -> MaterialTheme.colorScheme.primaryContainer
        else -> MaterialTheme.colorScheme.surface
    }
    val border = if (selected) {
        BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary)
    } else {
        outlineBorder()
    }
    // The whole card is one radio-style selectable with a test tag built from the plan type.
    // Selection is off when the caller disables it or when the plan is unavailable, so unavailable
    // plans still show but cannot be picked.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("plan-" + tile.source.type)
            .selectable(
                selected = selected,
                enabled = enabled && tile.available,
                role = Role.RadioButton,
                onClick = { onSelect(tile) },
            ),
        shape = RoundedCornerShape(22.dp),
        color = containerColor,
        border = border,
    ) {
        PlanTileContent(tile, selected, isOnlyPlan, showDetails, showFeatures)
    }
}

/** [drawMilestoneTile] as its lowered restart block (ToggleRenderAction) calls it, with the shrunk composer. */
fun renderPlanCard(
    tile: ProPlan, selected: Boolean, enabled: Boolean, isOnlyPlan: Boolean, showDetails: Boolean, showFeatures: Boolean,
    onSelect: (ProPlan) -> Unit, composer: h1.h0_2, changed: Int,
) = composer.call { drawMilestoneTile(tile, selected, enabled, isOnlyPlan, showDetails, showFeatures, onSelect) }

@Composable
fun PlanSelector(
    plans: List<ProPlan>,
    selectedId: String?,
    enabled: Boolean,
    onShowMore: () -> Unit,
    showDetails: Boolean,
    showFeatures: Boolean,
    select: (ProPlan) -> Unit,
) {
    // The featured plan's id keys the saved expand flag, so when a different plan becomes
    // featured, or none is, the list collapses again.
    val featured = plans.firstOrNull { it.available && OfferUtils.isFeatured(it.discount) }
    var showAll by rememberSaveable(featured?.source?.id) { mutableStateOf(false) }
    // Plan shown while the list is collapsed: featured, then yearly/lifetime, then any available, then the first one
    val preferred = remember(plans) {
        // Remembered per plans list, unlike the featured lookup above, so the preferred plan is
        // only recomputed when the list itself changes.
        plans.firstOrNull { it.available && OfferUtils.isFeatured(it.discount) }
            ?: listOf(PlanType.Yearly, PlanType.Lifetime).firstNotNullOfOrNull { type ->
                plans.firstOrNull { it.available && it.source.type == type }
            }
            ?: plans.firstOrNull { it.available }
            ?: plans.firstOrNull()
    }
    // When collapsed, only the preferred plan is shown. An empty plan list leaves preferred null,
    // so the full (empty) list is used and nothing is drawn.
    val visiblePlans = if (!showAll && preferred != null) listOf(preferred) else plans
    // Keeps the selection inside what is visible. If the selected id is not among the visible
    // plans, the first available visible plan is selected. For example, with Monthly and Yearly
    // both available and none featured, the collapsed view shows Yearly, so a selected Monthly is
    // replaced by Yearly. If no visible plan is available, the selection is left alone.
    LaunchedEffect(visiblePlans.map { it.source.id }, selectedId) {
        if (visiblePlans.none { it.source.id == selectedId }) {
            visiblePlans.firstOrNull { it.available }?.let(select)
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Every visible plan is drawn. A tile is told it is the only plan whenever a single plan
        // is visible, which includes the collapsed state.
        visiblePlans.forEach { plan ->
            drawMilestoneTile(
                plan,
                selectedId == plan.source.id,
                enabled,
                visiblePlans.size == 1,
                showDetails,
                showFeatures,
                select,
            )
        }
        // The button appears only while plans are hidden. Setting showAll makes every plan
        // visible, which removes the button on the next composition.
        if (plans.size > visiblePlans.size) {
            TextButton(
                onClick = {
                    showAll = true
                    onShowMore()
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("more-plans"),
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
            ) {
                Text("More plans")
            }
        }
    }
}

@Composable
fun UsageBars(
    used: Int,
    saved: Int,
    modifier: Modifier = Modifier,
    barHeight: Dp,
    color: Color = MaterialTheme.colorScheme.primary,
    labels: List<String> = emptyList(),
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Always exactly seven bars, whatever the values of used, saved or the label count. The
        // fixed loop also keeps each bar's two animation states in the same call position across
        // recompositions.
        for (index in 0 until 7) {
            // Bars below used are filled. With used = 3 and saved = 3, bars 0 to 2 are full
            // height, bar 3 is 0.55 high at alpha 0.35, and bars 4 to 6 are 0.3 high in the low
            // surface colour. A saved index below used is drawn as filled. Used values of zero or
            // less fill nothing, and values of 7 or more fill every bar.
            val filled = index < used
            val fraction by animateFloatAsState(
                if (filled) 1f else if (index == saved) 0.55f else 0.3f,
                label = "bar",
            )
            val fill = when {
                filled -> color
                index == saved -> color.copy(alpha = 0.35f)
                else -> MaterialTheme.colorScheme.surfaceContainerLow
            }
            val barColor by animateColorAsState(fill, label = "barColor")
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // The outer box fixes every bar's full height. The inner box takes the animated
                // fraction of it, anchored to the bottom, so bars grow upward.
                Box(Modifier.height(barHeight), contentAlignment = Alignment.BottomCenter) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(fraction)
                            .clip(RoundedCornerShape(50))
                            .background(barColor)
                    )
                }
                // Labels are matched by index. Missing entries simply draw no label, so a list
                // shorter than seven, or an empty one, is fine.
                val label = labels.getOrNull(index)
                if (label != null) {
                    Text(
                        label,
                        modifier = Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

@Composable
fun SettingSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    tint: String? = null,
    topPadding: Dp = 20.dp,
    action: @Composable RowScope.() -> Unit = {},
) {
    Column(modifier.fillMaxWidth().padding(top = topPadding)) {
        Row(
            Modifier.heightIn(min = 46.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the title take all the free width, which pushes the action content
            // to the row's end.
            Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.displaySmall)
            action()
        }
        // When given, the extra string is drawn as a secondary body line below the title row,
        // after a small gap.
        if (tint != null) {
            Spacer(Modifier.height(6.dp))
            Text(
                tint,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
