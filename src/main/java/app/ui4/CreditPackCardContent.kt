/*
 * Renders one credit pack as a padded row: a star icon, a column with the pack's credit count and
 * the product's formatted price, and a buy button. The button is enabled only when there is a
 * product, no purchase is under way and the eligibility job is not in flight. Clicking it passes
 * the product id, context, both credit states and the product to purchaseCredits on packOption.
 * The button label is drawn from the loading state.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository
import app.wallpaper5.CreditState
import com.revenuecat.purchases.models.StoreProduct

internal class CreditPackCardContent(
    private val loadingState: State<CreditState>,
    private val purchasingState: State<CreditState>,
    private val productId: String,
    private val context: Context,
    private val packOption: GenerationRepository,
    private val displayProduct: StoreProduct?,
    private val eligibility: GenerationJob?,
    private val count: Int,
) {
    /**
     * This is an extension on ColumnScope, so it must be called from inside a Column's content. It
     * emits the row as a single child.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Stars,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
            ) {
                // The credit count is put into the localized text through the "count" placeholder.
                Text(
                    text = ComposeStrings.stringByKey("generate_credit_pack", "count" to count.toString()),
                    fontWeight = FontWeight.SemiBold,
                )
                // This shows an em dash whenever displayProduct or its price is null.
                Text(
                    text = displayProduct?.price?.formatted ?: "\u2014",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A null displayProduct always disables the button, whatever the purchase state.
            val canBuy = displayProduct != null && !loadingState.value.purchasing
            // A null eligibility counts as not in flight, so it never blocks the button on its
            // own.
            val showAwaiting = eligibility?.isInFlight == true
            // Example: with a product present, no purchase running and a job in flight, enabled is
            // false.
            val enabled = canBuy && !showAwaiting
            Button(
                onClick = {
                    packOption.purchaseCredits(
                        productId,
                        context,
                        loadingState,
                        purchasingState,
                        displayProduct,
                    )
                },
                enabled = enabled,
            ) {
                // The label reads the same loading state that gates the button.
                CreditPackButtonLabel(loadingState)
            }
        }
    }
}
