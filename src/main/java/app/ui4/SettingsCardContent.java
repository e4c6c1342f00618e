/*
 * Composable body of a settings card built from two child lambdas, a continue button and an
 * onboarding page, both created from the captured state and configuration. When both expanded and
 * enabled are true, the children are placed side by side in a padded row, each taking weight 1,
 * with the page inside a box. Otherwise they are stacked in a padded column, with the button given
 * a 520 size bound and filling the width, followed by the page. For each layout node the steps run
 * in a fixed order: start a reusable node, create or reuse it, then set the measure policy, the
 * composition locals, the composite hash, run init and set the modifier.
 */
package app.ui4;

import android.content.Context;
import app.launcher.ContentHolder;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import app.dispatch2.MutableState2;
import r1.d_2;
import app.lambda.ComposableLambdaHelper;
import app.layout.Arrangement;
import app.layout.BoxHelper;
import app.layout.ColumnHelper;
import app.layout.ColumnMeasurePolicy;
import app.layout.LayoutModifiers;
import app.layout.MeasurePolicy;
import app.layout.Modifiers;
import app.layout.RowHelper;
import app.layout.RowScope;
import app.measure.LayoutPolicy;
import app.modifier.Alignment;
import app.modifier.AppTheme;
import app.modifier.Modifier;
import app.modifier.ModifierHelper;
import app.modifier.VerticalAlignment;
import app.node.NodeApplier;
import app.node.NodeFactory;
import app.node.NodeHolder;
import app.node.NodeInit;
import app.node.NodeSetter;
import app.ui.PathFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsCardContent implements Function2 {
    /**
     * expanded and enabled together choose between the row and column layouts. The other flags are
     * only forwarded to the child lambdas.
     */
    public final boolean expanded;
    public final boolean enabled;
    public final MutableState2 state;
    public final MutableState2 secondaryState;
    public final WallpaperCatalogViewModel config;
    public final boolean flag;
    public final boolean compact;
    public final boolean wide;
    public final float scale;
    public final ContentHolder onAction;
    public final Context context;
    public SettingsCardContent(boolean expanded, boolean enabled, MutableState2 state, MutableState2 secondaryState, WallpaperCatalogViewModel config, boolean flag, boolean compact, boolean wide, float scale, ContentHolder onAction, Context context) {
        this.expanded = expanded;
        this.enabled = enabled;
        this.state = state;
        this.secondaryState = secondaryState;
        this.config = config;
        this.flag = flag;
        this.compact = compact;
        this.wide = wide;
        this.scale = scale;
        this.onAction = onAction;
        this.context = context;
    }
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        Integer six = 6;
        // hasChanges is false only when the two low bits of the flags equal 2. For example, 2
        // gives false, while 3 or 0 give true.
        boolean hasChanges = (i & 3) != 2;
        // The card is emitted when shouldSkip returns true; otherwise the composer jumps to the
        // end of the group.
        if (composer.shouldSkip(i & 1, hasChanges)) {
            // Both children are wrapped with fixed integer keys through the composer before the
            // branch, so each layout invokes the same two lambdas.
            d_2 buttonContent = ComposableLambdaHelper.composableLambda(-961112864, new OnboardingContinueButton(state, secondaryState, config, enabled, flag, compact, wide), composer);
            d_2 pageContent = ComposableLambdaHelper.composableLambda(-2146849751, new OnboardingPage(enabled, config, flag, wide, compact, scale, (e.j_2) onAction, context, state), composer);
            AppTheme modifier = AppTheme.INSTANCE;
            if (expanded && enabled) {
                // Expanded and enabled: row layout
                composer.startGroup(259769671);
                Modifier fillMaxWidth = LayoutModifiers.fillMaxWidth(modifier, 1.0f);
                // The same value of 24 serves as the horizontal padding and as the gap between the
                // two row children.
                int spacing = 24;
                Modifier padded = Modifiers.padding(fillMaxWidth, (float)spacing, 10);
                MeasurePolicy rowPolicy = RowHelper.rowMeasurePolicy(Arrangement.spacedBy((float)spacing), Alignment.rowAlignment, composer, 54);
                // The hash, the local map and the materialized modifier are all captured before
                // the node starts, so they describe this position in the composition.
                int rowHash = Long.hashCode(composer.compositeKey);
                CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                Modifier composed = ModifierHelper.materialize(composer, padded);
                NodeHolder.Companion.getClass();
                NodeApplier nodeFactory = NodeFactory.nodeConstructor;
                composer.startReusableNode();
                // While inserting, a new node is built from the shared constructor. On
                // recomposition the existing node is reused, and the setters below update it in
                // place.
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // The setter references are kept in locals so the nested box node reuses the same
                // four setters.
                NodeSetter nodeSetter = NodeFactory.setMeasurePolicy;
                ComposeStateFactory.set(composer, rowPolicy, nodeSetter);
                NodeSetter nodeSetter2 = NodeFactory.setLocalMap;
                ComposeStateFactory.set(composer, localMap, nodeSetter2);
                Integer hashKey = rowHash;
                NodeSetter nodeSetter3 = NodeFactory.setCompositeHash;
                ComposeStateFactory.set(composer, hashKey, nodeSetter3);
                NodeInit init = NodeFactory.onInit;
                ComposeStateFactory.init(composer, init);
                NodeSetter nodeSetter4 = NodeFactory.setModifier;
                ComposeStateFactory.set(composer, composed, nodeSetter4);
                // Each child gets weight 1.0f, so the two split the row's width left after spacing
                // evenly.
                Modifier rowWeight = RowScope.weight(1.0f);
                buttonContent.invoke(rowWeight, composer, Integer.valueOf(48));
                Modifier weight = RowScope.weight(1.0f);
                // The page is placed in its own box node, which takes the second weight and is
                // aligned with the shared box alignment.
                LayoutPolicy boxPolicy = BoxHelper.boxMeasurePolicy(Alignment.boxAlignment, false);
                int boxHash = Long.hashCode(composer.compositeKey);
                CompositionLocalMap outerCompositionLocals = composer.currentCompositionLocalMap();
                Modifier boxModifier = ModifierHelper.materialize(composer, weight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeStateFactory.set(composer, boxPolicy, nodeSetter);
                ComposeStateFactory.set(composer, outerCompositionLocals, nodeSetter2);
                // A single helper writes the box's composite hash and runs init, keeping the same
                // order as the row node.
                AppHelpers.writeAnchoredSlots(boxHash, composer, nodeSetter3, composer, init);
                ComposeStateFactory.set(composer, boxModifier, nodeSetter4);
                // The page is invoked inside the box, after the box's modifier is set, so it
                // composes as the box's child.
                pageContent.invoke(composer, six);
                // Closes the nested nodes and the group opened for the row branch.
                PathFactory.endPath(composer, true, true, false);
            } else {
                // Otherwise: column layout
                composer.startGroup(259780833);
                Modifier fillMaxWidth2 = LayoutModifiers.fillMaxWidth(modifier, 1.0f);
                VerticalAlignment alignment = Alignment.columnAlignment;
                ColumnMeasurePolicy columnPolicy = ColumnHelper.columnMeasurePolicy(Arrangement.DEFAULT, alignment, composer, 48);
                int padding = 24;
                // Padding is also 24 here, but the second value differs from the row's (12 instead
                // of 10).
                Modifier padded2 = Modifiers.padding(fillMaxWidth2, (float)padding, 12);
                int columnHash = Long.hashCode(composer.compositeKey);
                CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
                Modifier columnModifier = ModifierHelper.materialize(composer, padded2);
                NodeHolder.Companion.getClass();
                NodeApplier nodeFactory2 = NodeFactory.nodeConstructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory2);
                } else {
                    composer.useNode();
                }
                ComposeStateFactory.set(composer, columnPolicy, NodeFactory.setMeasurePolicy);
                ComposeStateFactory.set(composer, localMap2, NodeFactory.setLocalMap);
                ComposeStateFactory.set(composer, columnHash, NodeFactory.setCompositeHash);
                ComposeStateFactory.init(composer, NodeFactory.onInit);
                ComposeStateFactory.set(composer, columnModifier, NodeFactory.setModifier);
                // The button's modifier is built from a fresh base modifier, not from the
                // column's, and carries a 520 bound before filling the width.
                Modifier max = LayoutModifiers.fillMaxWidth(LayoutModifiers.sizeIn(modifier, Float.NaN, 520), 1.0f);
                int flags = 54;
                buttonContent.invoke(max, composer, Integer.valueOf(flags));
                pageContent.invoke(composer, six);
                // The first endGroup closes the column node and the second closes the branch
                // group.
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
