@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.wallpaper5.PlanPeriod
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan
import cyvinix.wallpaper.one4wall.R

@Composable
fun PersonalPaywall() {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.personal_paywall_title),
            Modifier.testTag("personal-paywall-title"),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            stringResource(R.string.personal_paywall_body),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
    // This Column is a sibling of the header Column, so the caller's layout places both.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        listOf(
            R.string.personal_benefit_walls,
            R.string.personal_benefit_style,
            R.string.personal_benefit_fresh
        ).forEach { benefit ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No content description; the text beside it carries the meaning.
                Icon(Icons.Rounded.Check, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Text(
                    stringResource(benefit),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun PlanDetails(plan: ProPlan) {
    val type = plan.source.type
    // The tag carries the plan type, so each plan's details can be found separately.
    Column(Modifier.testTag("billing-$type"), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        when (type) {
            // Lifetime plans show the legal text in place of phase pricing.
            PlanType.Lifetime -> Text(stringByKey("ob2_legal"), style = MaterialTheme.typography.bodySmall)
            else -> plan.phases.forEach { phase ->
                val period = phase.period
                val money = phase.price
                val count = phase.cycles
                val formatted = formatPlanPeriod(period)
                Text(
                    when {
                        // Trial length is the period times its cycles, with at least one cycle.
                        // For example, 1 week with 3 cycles reads as 3 weeks, and 0 cycles reads
                        // as 1 week.
                        phase.free -> stringResource(
                            R.string.plan_trial_period,
                            formatPlanPeriod(PlanPeriod(period.count * count.coerceAtLeast(1), period.unit))
                        )

                        phase.recurring -> stringResource(
                            R.string.plan_recurring,
                            money, formatted
                        )

                        // Intro prices that repeat show a cycle count; a single intro cycle falls
                        // through to the initial-period text.
                        count > 1 -> stringResource(
                            R.string.plan_intro_cycles, money, formatted, count
                        )

                        else -> stringResource(R.string.plan_initial_period, money, formatted)
                    },
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The unavailable note is added under any plan type, after its details.
        if (!plan.available) {
            Text(stringResource(R.string.plan_unavailable), style = MaterialTheme.typography.bodySmall)
        }
    }
}
