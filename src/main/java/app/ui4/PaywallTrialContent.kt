/*
 * Lays out the trial paywall as a full-size column with a top bar, a weighted scrollable body
 * capped at 560 dp wide, and a bottom bar that wraps a surface holding the purchase controls. Each
 * layout node is opened by hand on the composer and configured through Updater with its measure
 * policy, composition locals, key hash and modifier. Each node must then be closed by a matching
 * endNode, so nesting follows the start and end calls rather than the indentation. Conditional
 * parts sit in replace groups with a distinct key for each branch, so the composer can tell which
 * branch ran.
 */
package app.ui4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.ProPlan
import billing.isTrialOffer
import effects.ColorDrawLambda
import cyvinix.wallpaper.one4wall.R

/** Trial paywall layout; the side content is shown only when the screen is at least 560 dp wide. */
class PaywallTrialContent(
    val onClose: () -> Unit,
    val scrollState: ScrollState,
    val contentHeight: MutableIntState,
    val content: ComposableLambda,
    val state: State<Boolean>,
    val header: ((Composer, Int) -> Unit)?,
    val showTrial: Boolean,
    val plans: List<*>,
    val product: ProPlan?,
    val isProcessing: Boolean,
    val onRefresh: () -> Unit,
    val onPlanSelect: (Any?) -> Unit,
    val isLoading: Boolean,
    val onRetry: () -> Unit,
    val buttonLabel: String,
    val footerContent: ComposableLambda,
    val showFooterNote: Boolean,
    val onPurchase: (Any?) -> Unit,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    /**
     * Uses the same scope check as the box slot: if the caller left the scope bits unset, the
     * scope is compared and marked as changed or the same before the composer decides whether to
     * run the body.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changedFlags: Int) {
        val topStart = Alignment.TopStart
        var changed = changedFlags
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
            val maxContentWidth = 560.dp
            // The choice uses the box's minimum width, not its final width. A minimum of 600 dp
            // gives the wide layout, while a minimum of 400 dp is compact even if the box ends up
            // wider.
            val isCompact = scope.minWidth < maxContentWidth
            val rootModifier = Modifier.fillMaxSize().testTag("trial-paywall")
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            // The root column is top-arranged with its children centered horizontally.
            val rootPolicy = columnMeasurePolicy(top, centerHorizontally, composer, 48)
            val rootKeyHash = composer.compositeKeyHashCode.hashCode()
            val rootLocals = composer.currentCompositionLocalMap
            val rootMaterialized = composer.materialize(rootModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused, and each Updater set applies a value only when it differs from the
            // one the node already holds.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(rootKeyHash, setKeyHash)
            val assertActive = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // The node check runs before the modifier is set, and every node below repeats the
            // same five steps in the same order.
            Updater<ComposeUiNode>(composer).reconcile(assertActive)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rootMaterialized, setModifier)
            // The top bar sits outside the scroll area, so it stays in place while the body
            // scrolls.
            TrialPaywallTopBar(onClose, composer, 0)

            // Weight 1 with fill gives the body all the height left between the top bar and the
            // bottom bar. verticalScroll uses the caller's scrollState, so the scroll position
            // lives outside this composition.
            val bodyModifier = with(ColumnScopeInstance) { Modifier.weight(1.0f, true) }
                .widthIn(max = maxContentWidth)
                .fillMaxWidth(1.0f)
                .verticalScroll(scrollState, true)
            val bodyPolicy = columnMeasurePolicy(top, centerHorizontally, composer, 48)
            val bodyKeyHash = composer.compositeKeyHashCode.hashCode()
            val bodyLocals = composer.currentCompositionLocalMap
            val bodyMaterialized = composer.materialize(bodyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(bodyPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(bodyLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(bodyKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(assertActive)
            Updater<ComposeUiNode>(composer).set(bodyMaterialized, setModifier)
            val empty = Composer.Empty
            val base = Modifier
            // Side content is composed only in the wide layout. The compact branch opens an empty
            // group so the group structure matches in both cases.
            if (!isCompact) {
                composer.startReplaceGroup(-226747409)
                // The position callback is built around contentHeight once and stored in the slot
                // table, so onGloballyPositioned receives the same instance on every
                // recomposition.
                var sizeCapture = composer.rememberedValue()
                if (sizeCapture === empty) {
                    sizeCapture = SizeCaptureLambda(contentHeight, 2)
                    composer.updateRememberedValue(sizeCapture)
                }
                @Suppress("UNCHECKED_CAST")
                val sideModifier = base.onGloballyPositioned(sizeCapture as (LayoutCoordinates) -> Unit)
                val sidePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val sideKeyHash = composer.compositeKeyHashCode.hashCode()
                val sideLocals = composer.currentCompositionLocalMap
                val sideMaterialized = composer.materialize(sideModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(sidePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(sideLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(sideKeyHash, setKeyHash)
                Updater<ComposeUiNode>(composer).reconcile(assertActive)
                Updater<ComposeUiNode>(composer).set(sideMaterialized, setModifier)
                // Reading state.value during composition makes this scope recompose when the flag
                // changes. The side content receives the current value, not the State object.
                content.invoke(state.value, composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1560837951)
                composer.endReplaceGroup()
            }

            // The top padding is 8 dp in compact layouts and 4 dp in wide ones.
            val detailsModifier = base.fillMaxWidth(1.0f)
                .padding(horizontal = 24.dp)
                .padding(top = if (isCompact) 8.dp else 4.dp)
            val start = Alignment.Start
            // The details column aligns its children to the start with 20 dp between them.
            val detailsPolicy = columnMeasurePolicy(Arrangement.spacedBy(20.dp), start, composer, 6)
            val detailsKeyHash = composer.compositeKeyHashCode.hashCode()
            val detailsLocals = composer.currentCompositionLocalMap
            val detailsMaterialized = composer.materialize(detailsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(detailsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(detailsLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(detailsKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(assertActive)
            Updater<ComposeUiNode>(composer).set(detailsMaterialized, setModifier)
            // A supplied header replaces both the default header and the feature list, and further
            // down it also suppresses the timeline.
            val customHeader = header
            if (customHeader != null) {
                composer.startReplaceGroup(786783432)
                customHeader.invoke(composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1379491993)
                TrialPaywallHeader(showTrial, composer, 0)
                TrialFeatureList(true, composer, 48)
                composer.endReplaceGroup()
            }
            // The plan list receives only the selected product's id, or null when no product is
            // selected.
            val selectedProductId = if (product != null) product.details.productId else null
            PlanOptionsList(plans, selectedProductId, isProcessing, onRefresh, false, true, onPlanSelect, composer, 14180352)
            // No plans and nothing loading: offer a retry
            if (plans.isEmpty() && !isLoading) {
                // Both branches open a group, and the single endReplaceGroup after them closes
                // whichever one was started.
                composer.startReplaceGroup(786797357)
                val retryModifier = base.testTag("paywall-retry")
                TextButton(onRetry, retryModifier, false, null, null, null, PaywallSingletons.retryLabel, composer, 805306416, 508)
            } else {
                composer.startReplaceGroup(-1379004983)
            }
            composer.endReplaceGroup()
            // The timeline shows only when the default header is used.
            if (customHeader == null) {
                composer.startReplaceGroup(786801665)
                TrialTimeline(0, true, 3, composer, 432, 1)
            } else {
                composer.startReplaceGroup(-1378913719)
            }
            composer.endReplaceGroup()
            // The reminder note depends only on showTrial, not on the product's offer type.
            if (showTrial) {
                composer.startReplaceGroup(786804085)
                TrialReminderNote(product, composer, 0)
            } else {
                composer.startReplaceGroup(-1378850231)
            }
            composer.endReplaceGroup()
            // Without a selected product the whole billing column is left out.
            if (product == null) {
                composer.startReplaceGroup(-1378790681)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1378790680)
                // The billing column holds a divider, the billing details and then the trial
                // notes, spaced 8 dp apart.
                val billingModifier = base.fillMaxWidth(1.0f).testTag("paywall-billing-details")
                val billingPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), start, composer, 6)
                val billingKeyHash = composer.compositeKeyHashCode.hashCode()
                val billingLocals = composer.currentCompositionLocalMap
                val billingMaterialized = composer.materialize(billingModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(billingPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(billingLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(billingKeyHash, setKeyHash)
                Updater<ComposeUiNode>(composer).reconcile(assertActive)
                Updater<ComposeUiNode>(composer).set(billingMaterialized, setModifier)
                HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
                BillingDetails(product, composer, 0)
                // The two extra notes appear only for offer types that isTrialOffer accepts. Both
                // use the theme's bodySmall style in its onSurfaceVariant color.
                if (isTrialOffer(product.offerType)) {
                    composer.startReplaceGroup(1915093437)
                    val applyOnlyText = stringResource(R.string.pro_trial_apply_only, composer)
                    val localTypography = LocalTypography
                    val applyOnlyStyle = composer.consume(localTypography).bodySmall
                    val localColorScheme = LocalColorScheme
                    Text(
                        applyOnlyText, null, composer.consume(localColorScheme).onSurfaceVariant, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, applyOnlyStyle, composer, 0, 0, 131066,
                    )
                    val accountHintText = stringResource(R.string.pro_trial_account_hint, composer)
                    val accountHintStyle = composer.consume(localTypography).bodySmall
                    Text(
                        accountHintText, null, composer.consume(localColorScheme).onSurfaceVariant, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, accountHintStyle, composer, 0, 0, 131066,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1915559522)
                    composer.endReplaceGroup()
                }
                composer.endNode()
                composer.endReplaceGroup()
            }
            // A 12 dp spacer ends the details column. The next two endNode calls close the details
            // column and then the scroll body, which returns to the root column.
            Spacer(composer, base.height(12.dp))
            composer.endNode()
            composer.endNode()

            // The bar color comes from the theme's color scheme, so it follows theme changes.
            val barColor = composer.consume(LocalColorScheme).surfaceContainerLowest
            val barModifier = base.fillMaxWidth(1.0f)
            // The edge-drawing lambda is rebuilt on first use or when the packed color value
            // changes; otherwise drawBehind reuses the stored instance.
            val colorChanged = composer.changed(barColor.value.toLong())
            var drawTopEdge = composer.rememberedValue()
            if (colorChanged || drawTopEdge === empty) {
                drawTopEdge = ColorDrawLambda(barColor, 7)
                composer.updateRememberedValue(drawTopEdge)
            }
            @Suppress("UNCHECKED_CAST")
            val barBoxModifier = barModifier.drawBehind(drawTopEdge as DrawScope.() -> Unit)
            val barPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val barKeyHash = composer.compositeKeyHashCode.hashCode()
            val barLocals = composer.currentCompositionLocalMap
            val barMaterialized = composer.materialize(barBoxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(barPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(barLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(barKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).reconcile(assertActive)
            Updater<ComposeUiNode>(composer).set(barMaterialized, setModifier)
            // The surface uses the same color as the drawn edge. It hosts the bottom bar, which
            // receives the loading and processing flags, the button label, the selected product,
            // the footer content and the purchase callback.
            Surface(
                base.fillMaxWidth(1.0f), null, barColor, 0L, 0.0f, 0.0f, null,
                composableLambda(
                    composer,
                    -774340082,
                    true,
                    PaywallBottomBar(isLoading, buttonLabel, product, footerContent, showFooterNote, isProcessing, onPurchase),
                ),
                composer, 12582918, 122,
            )
            // These calls close the bar box and then the root column.
            composer.endNode()
            composer.endNode()
        } else {
            // When skipped, the nodes from the previous composition stay as they are.
            composer.skipToGroupEnd()
        }
    }
}
