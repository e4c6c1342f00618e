/*
 * Renders one of two paywall pieces, chosen by kind. A kind of 0 gives the skip button's label,
 * and any other value gives the centered trial title and subtitle. trialMode switches the texts in
 * both branches, and the header scales its typography to the width of the enclosing
 * BoxWithConstraints.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

/**
 * kind and trialMode are fixed at construction, so switching the variant needs a new instance.
 */
internal class PaywallContent(
    private val kind: Int,
    private val trialMode: Boolean,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Label of the skip button.
            0 -> Text(
                text = stringResource(if (trialMode) R.string.personal_continue_free else R.string.first_skip),
            )
            else -> {
                // The header branch requires a BoxWithConstraintsScope; passing any other scope
                // throws ClassCastException here.
                val constraints = scope as BoxWithConstraintsScope
                // For example, a maxWidth of 400dp is compact and gets headlineMedium and
                // bodyMedium, while 480dp or wider gets the Large styles.
                val compact = constraints.maxWidth < 480.dp
                val title = stringResource(R.string.pro_trial_title)
                val primary = MaterialTheme.colorScheme.primary
                // The part of the title after the first line break is tinted with the primary color.
                val styledTitle = buildAnnotatedString {
                    // Only the first line break splits the title: for "A", break, "B", break, "C"
                    // the plain part is "A" and the tinted part keeps "B", the break and "C". A
                    // title with no break is appended whole, and nothing is tinted.
                    append(title.substringBefore('\n'))
                    if (title.contains('\n')) {
                        append('\n')
                        withStyle(SpanStyle(color = primary)) {
                            append(title.substringAfter('\n'))
                        }
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The test tag lets UI tests locate the title node.
                    Text(
                        text = styledTitle,
                        modifier = Modifier.fillMaxWidth().testTag("trial-paywall-title"),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = if (compact) {
                            MaterialTheme.typography.headlineMedium
                        } else {
                            MaterialTheme.typography.headlineLarge
                        },
                    )
                    // In trial mode the subtitle comes from a string resource; otherwise it is
                    // looked up by key through localizedString.
                    val subtitle = if (trialMode) {
                        stringResource(R.string.pro_trial_subtitle)
                    } else {
                        localizedString("get_unlimited_access")
                    }
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = if (compact) {
                            MaterialTheme.typography.bodyMedium
                        } else {
                            MaterialTheme.typography.bodyLarge
                        },
                    )
                }
            }
        }
    }
}
