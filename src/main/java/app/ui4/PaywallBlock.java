/*
 * Draws paywall artwork cells as composable content, with kind deciding what the stored data is: a
 * matching pair of wallpapers, a single image source string, or one wallpaper. Each branch emits
 * only when the composer's shouldExecute accepts the flag bits; otherwise skipToGroupEnd keeps
 * what was emitted before. The pair branch nests two column nodes, each emitted with the same node
 * sequence. It draws both thumbnails at a scale clamped from weight, then the pair title and an
 * optional PRO badge. Every group it opens is closed on each path, so the slot structure stays
 * balanced.
 */
package app.ui4;

import app.dimen.DimenProvider;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import app.draw.Backgrounds;
import app.function.Function2;
import app.kv.Unit;
import app.layout.Arrangements;
import app.layout.ColorScheme;
import app.layout.Columns;
import app.layout.ConstrainedMeasurePolicy;
import app.layout.Layouts;
import app.layout.Modifiers;
import app.layout.ShapeStyle;
import app.layout.WeightModifier;
import app.modifier.Alignment;
import app.modifier.AppTheme;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier2;
import app.modifier.ModifierHelper;
import app.node.FactorySetter;
import app.node.NodeApplier;
import app.node.NodeFactory;
import app.node.NodeHolder;
import app.node.ValueSetter;
import app.pager.MathUtils;
import app.painter.Painter;
import app.preconditions.Preconditions;
import app.ui2.Text;
import app.ui2.TypeScale;
import app.ui2.TypeScaleKey;
import app.wallpaper3.ArrayOps;
import app.wallpaper5.MatchingPair;
import app.wallpaper5.Wallpaper;
import java.util.List;

public final class PaywallBlock implements Function2 {
    public final int kind;
    public final Object data;
    /**
     * Scale factor handed to every thumbnail: the pair branch clamps it, and the other branches
     * pass it unchanged.
     */
    public final float weight;

    public PaywallBlock(Object data, float weight, int i) {
        this.kind = i;
        this.data = data;
        this.weight = weight;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return switch (kind) {
            case 0 -> invoke$lambda$0((MatchingPair) data, weight, (Composer) obj, ((Integer) obj2).intValue());
            case 1 -> invoke$lambda$1((String) data, weight, (Composer) obj, ((Integer) obj2).intValue());
            default -> invoke$lambda$2((Wallpaper) data, weight, (Composer) obj, ((Integer) obj2).intValue());
        };
    }

    private static final Unit invoke$lambda$0(MatchingPair matchingPair, float f, Composer composer, int i) {
        // Bit 0 of i becomes the first argument and the test i & 3 != 2 becomes the second. For i
        // = 2 these are 0 and false.
        if (composer.shouldExecute((i & 1) != 0 ? 1 : 0, (i & 3) != 2)) {
            AppTheme base = AppTheme.base;
            Modifier2 classModifier = Modifiers.padding(Layouts.fillMaxSize(base, 1.0f), 10);
            HorizontalAlignment centerEnd = Alignment.CENTER_END;

            // Outer column: full size, padding 10, children 10 apart and aligned to CENTER_END.
            ConstrainedMeasurePolicy rowMeasurePolicy = Columns.rememberColumn(Arrangements.spacedBy(10), centerEnd, composer, 54);

            int k = Long.hashCode(composer.compositeKey);
            CompositionLocalMap compositionLocalMap = composer.getCompositionLocalMap();
            Modifier2 materialize = ModifierHelper.materialize(composer, classModifier);
            NodeHolder.CONSTRUCTOR.getClass();
            NodeApplier applier = NodeFactory.applier;
            // Node emission order: start a reusable node, create it when the composer is inserting
            // or reuse the existing one otherwise, then write measure policy, locals, key, factory
            // and modifier. The node stays open until its matching endGroup(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ValueSetter rowMeasurePolicy2 = NodeFactory.setValue;
            ComposeStateFactory.set(composer, rowMeasurePolicy, rowMeasurePolicy2);
            ValueSetter localsSetter = NodeFactory.setLocals;
            ComposeStateFactory.set(composer, compositionLocalMap, localsSetter);
            Integer keyValue = k;
            ValueSetter key = NodeFactory.setKey;
            ComposeStateFactory.set(composer, keyValue, key);
            FactorySetter factorySetter = NodeFactory.setFactory;
            ComposeStateFactory.setFactory(composer, factorySetter);
            ValueSetter modifier2 = NodeFactory.setModifier;
            ComposeStateFactory.set(composer, materialize, modifier2);

            // Inner column holding the two thumbnails, with children 4 apart and aligned
            // TOP_CENTER; it gets the plain base modifier.
            ConstrainedMeasurePolicy rememberedBox = Columns.rememberColumn(Arrangements.spacedBy(4), Alignment.TOP_CENTER, composer, 6);
            int k2 = Long.hashCode(composer.compositeKey);
            CompositionLocalMap compositionLocalMap2 = composer.getCompositionLocalMap();
            Modifier2 materialize2 = ModifierHelper.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.set(composer, rememberedBox, rowMeasurePolicy2);
            ComposeStateFactory.set(composer, compositionLocalMap2, localsSetter);
            // Writes key and factory for the inner node through one helper, instead of the
            // separate set calls used for the outer node.
            AppHelpers.writeAnchoredSlots(k2, composer, key, composer, factorySetter);
            ComposeStateFactory.set(composer, materialize2, modifier2);
            // Replaceable group around the loop, closed by the endGroup(false) after it.
            composer.startReplaceableGroup(1778887590);
            // The list always has two entries, him then her, so exactly two thumbnail nodes are
            // emitted in that order.
            for (Wallpaper wallpaper : (List<Wallpaper>) ArrayOps.asList(new Wallpaper[]{matchingPair.him, matchingPair.her})) {
                Modifier2 sizedSurface = Layouts.size(base, 56);
                float scale = f;
                // Scale is clamped to 0.45..1.3 on the 56 box: a weight of 2.0 draws at 1.3, 0.2
                // at 0.45, and 1.0 stays unchanged.
                Modifier2 modifier = Backgrounds.background(Modifiers.scale(sizedSurface, MathUtils.clamp(scale, 0.45f, 1.3f)), DimenProvider.dp(10));

                Painter rememberedBackground = ColorScheme.rememberPainter(Alignment.TOP_START, false);
                int k3 = Long.hashCode(composer.compositeKey);
                CompositionLocalMap compositionLocalMap3 = composer.getCompositionLocalMap();
                Modifier2 materialize3 = ModifierHelper.materialize(composer, modifier);
                NodeHolder.CONSTRUCTOR.getClass();
                NodeApplier applier2 = NodeFactory.applier;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(applier2);
                } else {
                    composer.useNode();
                }
                ValueSetter rememberedBackground2 = NodeFactory.setValue;
                ComposeStateFactory.set(composer, rememberedBackground, rememberedBackground2);
                ValueSetter localsSetter2 = NodeFactory.setLocals;
                ComposeStateFactory.set(composer, compositionLocalMap3, localsSetter2);
                ComposeStateFactory.set(composer, k3, NodeFactory.setKey);
                ComposeStateFactory.setFactory(composer, NodeFactory.setFactory);
                ComposeStateFactory.set(composer, materialize3, NodeFactory.setModifier);
                String master = wallpaper.getMasterThumbOrThumbnail();
                ShapeStyle shape = Layouts.shape;
                Float fx = wallpaper.focalX;
                // A missing focal coordinate falls back to 0.5 on that axis.
                float fx2 = fx != null ? fx.floatValue() : 0.5f;
                Float fy = wallpaper.focalY;
                float fy2 = fy != null ? fy.floatValue() : 0.5f;
                // The universal flag is passed to showText and also switches the numeric argument
                // from 400 to 800.
                boolean showFx = wallpaper.universal;
                OnboardingPlanCards.showText(master, scale, shape, fx2, fy2, 0.0f, 0.0f, 0.0f, null, showFx ? 800 : 400, showFx, null, null, composer, 384, 0, 6624);
                // Closes this thumbnail's node, one per loop pass.
                composer.endGroup(true);

            }
            // endGroup(false) closes the loop's replaceable group, then endGroup(true) closes the
            // inner column node.
            composer.endGroup(false);
            composer.endGroup(true);
            String str = matchingPair.pairTitle;
            float weight = 1.0f;
            if (!(weight > 0.0d)) {
                Preconditions.require("invalid weight; must be greater than zero");
            }
            // Title below the thumbnails, in the label style, with weight 1 inside the outer
            // column.
            Text.show(str, new WeightModifier(weight, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 2, 0, ((TypeScale) composer.consume(TypeScaleKey.LOCAL)).labelStyle, composer, 0, 24576, 114684);
            // The badge shows if either wallpaper is pro. Both branches open a group with their
            // own key and share the endGroup(false) below, so the slot layout tells the branches
            // apart.
            if (matchingPair.him.pro || matchingPair.her.pro) {
                composer.startReplaceableGroup(2126274162);
                PaywallScreensKt.showProBadge("PRO", null, 0L, 0L, null, composer, 6, 62);
            } else {
                composer.startReplaceableGroup(1489999194);
            }
            composer.endGroup(false);
            // Closes the outer column node opened at the top of this branch.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1(String str, float f, Composer composer, int i) {
        if (composer.shouldExecute((i & 1) != 0 ? 1 : 0, (i & 3) != 2)) {
            // Draws the string directly as the image source, with every focal and offset argument
            // at 0.
            OnboardingPlanCards.showText(str, f, Layouts.shape, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 600, false, null, null, composer, 805306752, 0, 7672);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$2(Wallpaper wallpaper, float f, Composer composer, int i) {
        if (composer.shouldExecute((i & 1) != 0 ? 1 : 0, (i & 3) != 2)) {
            // Single wallpaper at the unclamped weight; unlike the pair branch, focal points are
            // not read and the offsets stay 0.
            String master = wallpaper.getMasterThumbOrThumbnail();
            ShapeStyle shape = Layouts.shape;
            boolean showFx = wallpaper.universal;
            OnboardingPlanCards.showText(master, f, shape, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0, showFx, null, null, composer, 384, 0, 7160);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
