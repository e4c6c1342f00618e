/*
 * Composable body for a ProPlan card. An outer padded column holds a row and, optionally,
 * PlanDetails. The row has two parts: a weighted left column with a flow row of PlanRowContent and
 * a subtitle line, and an end-aligned right column with an optional struck-through original price
 * and the headline price. Each layout node is opened with startNode, created or reused depending
 * on composer.inserting, configured through the NodeFactory setters and closed with
 * endGroup(true). Conditional pieces sit in replace groups closed with endGroup(false), so the
 * start and end calls must stay balanced on every branch.
 */
package app.ui4;

import app.cards.PlanRowContent;
import app.checks.Preconditions;
import app.core.KeyValuePair;
import app.core.Unit;
import app.decoration.TextDecoration;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import app.errors.UnknownKindException;
import app.font.FontWeight;
import app.functions.Function2;
import app.lambdas.ComposableLambdaHelper;
import app.layout.ColumnMeasurePolicy;
import app.layout.IntSizeKt;
import app.layout.LayoutWeight;
import app.layout.Modifiers;
import app.layout.RowMeasurePolicy;
import app.layout.RowMeasurePolicyKt;
import app.layout.RowPolicies;
import app.layout.SpacedArrangement;
import app.modifier.Alignment;
import app.modifier.AppTheme;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier2;
import app.modifier.ModifierHelper;
import app.node.Applier;
import app.node.KeyHashSetter;
import app.node.NodeConstructor;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.text.TextStyle;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui2.Text;
import app.ui2.Typography;
import app.ui2.TypographyKey;
import app.wallpaper3.ResourceStrings;
import app.wallpaper5.OfferUtils;
import app.wallpaper5.PlanPhase;
import app.wallpaper5.ProPlan;
import java.util.List;
import java.util.ListIterator;
import cyvinix.wallpaper.one4wall.R;

public final class PaywallContent2 implements Function2 {
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showBadge;
    public final ProPlan plan;
    public final boolean trialEligible;

    public PaywallContent2(boolean showHeader, boolean showFooter, boolean aBoolean, ProPlan plan, boolean trialEligible) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showBadge = aBoolean;
        this.plan = plan;
        this.trialEligible = trialEligible;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        ProPlan plan2 = this.plan;
        List phases = plan2.phases;
        Composer composer = (Composer) composerObj;
        // dirty is false only when the low two bits equal 2, and forced is bit 0. For example,
        // changed 2 gives dirty false and forced 0, while changed 5 gives dirty true and forced 1.
        int changed = (Integer) intObj;
        boolean dirty = (changed & 3) != 2;
        int forced = changed & 1;
        Applier applier = composer.applier;
        if (composer.shouldExecute(forced, dirty)) {
            AppTheme root = AppTheme.root;
            // The outer column is padded by 16 and 14, spaces its children 8 apart and aligns them
            // to the start.
            Modifier2 padding = Modifiers.padding(root, 16, 14);
            float f1 = 8;
            SpacedArrangement spacing8 = IntSizeKt.spacedBy(f1);
            HorizontalAlignment start = Alignment.start;
            ColumnMeasurePolicy columnPolicy = RowMeasurePolicyKt.columnMeasurePolicy(spacing8, start, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentLocals();
            Modifier2 materialized = ModifierHelper.materialize(composer, padding);
            NodeConstructor constructor = NodeFactory.constructor;
            // The same node sequence repeats for every layout below: startNode, createNode when
            // inserting or useNode when reusing, then the measure policy, locals, key hash and
            // modifier setters.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeFactory.setMeasurePolicy;
            ComposeStateFactory.updateNode(composer, columnPolicy, setPolicy);
            NodeSetter setLocals = NodeFactory.setLocals;
            ComposeStateFactory.updateNode(composer, locals, setLocals);
            Integer hashKey = hashCode;
            NodeSetter setKeyHash = NodeFactory.setKeyHash;
            ComposeStateFactory.updateNode(composer, hashKey, setKeyHash);
            KeyHashSetter applyKeyHash = NodeFactory.applyKeyHash;
            ComposeStateFactory.updateKeyHash(composer, applyKeyHash);
            NodeSetter setModifier = NodeFactory.setModifier;
            ComposeStateFactory.updateNode(composer, materialized, setModifier);
            // The row spaces its children 12 apart and centers them vertically; 54 is passed on as
            // its flags.
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(IntSizeKt.spacedBy(12), Alignment.centerVertically, composer, 54);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals1 = composer.getCurrentLocals();
            Modifier2 materialized1 = ModifierHelper.materialize(composer, root);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.updateNode(composer, rowPolicy, setPolicy);
            ComposeStateFactory.updateNode(composer, locals1, setLocals);
            // Here the key-hash setter and the applier go through one AppHelpers.applyKeyHash call
            // instead of the two separate calls used for the outer column.
            AppHelpers.applyKeyHash(hashCode1, composer, setKeyHash, composer, applyKeyHash);
            ComposeStateFactory.updateNode(composer, materialized1, setModifier);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // The constant weight 1.0 passes the greater-than-zero check, and the left column gets
            // LayoutWeight(1.0, true), the only weighted child of the row.
            LayoutWeight layoutWeight = new LayoutWeight(1.0F, true);
            float f3 = 4;
            ColumnMeasurePolicy columnPolicy1 = RowMeasurePolicyKt.columnMeasurePolicy(IntSizeKt.spacedBy(f3), start, composer, 6);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals2 = composer.getCurrentLocals();
            Modifier2 materialized2 = ModifierHelper.materialize(composer, layoutWeight);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.updateNode(composer, columnPolicy1, setPolicy);
            ComposeStateFactory.updateNode(composer, locals2, setLocals);
            AppHelpers.applyKeyHash(hashCode2, composer, setKeyHash, composer, applyKeyHash);
            ComposeStateFactory.updateNode(composer, materialized2, setModifier);
            ProPlan plan = plan2;
            boolean trialEligible = this.trialEligible;
            // flowRow gets 8 and 4 as its two spacings; its content is PlanRowContent(3, plan,
            // trialEligible), remembered under key -135189876.
            Modifiers.flowRow(null, IntSizeKt.spacedBy(f1), IntSizeKt.spacedBy(f3), null, 0, 0,
                    ComposableLambdaHelper.rememberLambda(-135189876, new PlanRowContent(3, plan, trialEligible), composer),
                    composer, 1573296, 57);
            // target2 collects the subtitle string. found is reused: it holds the recurring phase
            // in the trial branch and the subtitle in the other branch.
            String target2 = null;
            Object found = null;
            // The renewal line replaces the period subtitle only when trialEligible is true and
            // isSevenDayTrialPhases(phases) holds.
            if (trialEligible && OfferUtils.isSevenDayTrialPhases(phases)) {
                composer.startReplaceGroup(885382395);
                // The loop walks backwards from the end, so found is the last phase with recurring
                // set. With phases [trial, recurring], it stops at the second element without
                // reading the first.
                ListIterator iterator = phases.listIterator(phases.size());
                while (iterator.hasPrevious()) {
                    Object recurring = iterator.previous();
                    if (((PlanPhase) recurring).recurring) {
                        found = recurring;
                        break;
                    }
                }
                PlanPhase freeTrial2 = (PlanPhase) found;
                // When no phase recurs, no text is drawn, but an empty replace group is still
                // opened and closed so this branch has the same start/end balance as the other.
                if (freeTrial2 == null) {
                    composer.startReplaceGroup(885382394);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(885382395);
                    // The renewal text fills pro_trial_renewal_price with the phase price and its
                    // period formatted by formatPlanPeriod, and is drawn in the secondary color
                    // with the caption style.
                    String renewal = ResourceStrings.format(R.string.pro_trial_renewal_price,
                            new Object[]{freeTrial2.price, PaywallScreensKt.formatPlanPeriod(freeTrial2.period, composer)}, composer);
                    TextStyle captionStyle = ((Typography) composer.consume(TypographyKey.LOCAL)).captionStyle;
                    Text.show(renewal, null, ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).secondaryColor, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(885703369);
                // Ordinal 0 uses the paywall_plan_yearly keys, 1 paywall_plan_lifetime_sub, 2
                // paywall_plan_weekly_sub and 3 paywall_plan_monthly_sub. Any other ordinal closes
                // its group before throwing UnknownKindException.
                int ordinal = plan.source.period.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                composer.startReplaceGroup(721307795);
                                composer.endGroup(false);
                                throw new UnknownKindException(22, (byte) 0);
                            }
                            composer.startReplaceGroup(721319429);
                            target2 = HomeScreenKt.localized("paywall_plan_monthly_sub", new KeyValuePair[0], composer);
                            found = target2;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(721316964);
                            target2 = HomeScreenKt.localized("paywall_plan_weekly_sub", new KeyValuePair[0], composer);
                            found = target2;
                            composer.endGroup(false);
                        }
                    } else {
                        composer.startReplaceGroup(721309766);
                        target2 = HomeScreenKt.localized("paywall_plan_lifetime_sub", new KeyValuePair[0], composer);
                        found = target2;
                        composer.endGroup(false);
                    }
                } else {
                    composer.startReplaceGroup(885845783);
                    // A non-null monthlyPrice fills the price placeholder of
                    // paywall_plan_yearly_sub. When it is null, found is still null from its
                    // initializer, so the fallback paywall_plan_yearly string is chosen.
                    String plan3 = plan.monthlyPrice;
                    if (plan3 == null) {
                        composer.startReplaceGroup(885863142);
                    } else {
                        composer.startReplaceGroup(885863143);
                        target2 = HomeScreenKt.localized("paywall_plan_yearly_sub",
                                new KeyValuePair[]{new KeyValuePair("price", plan3)}, composer);
                        found = target2;
                    }
                    composer.endGroup(false);
                    if (found == null) {
                        composer.startReplaceGroup(721314656);
                        target2 = HomeScreenKt.localized("paywall_plan_yearly", new KeyValuePair[0], composer);
                        found = target2;
                    } else {
                        composer.startReplaceGroup(721312331);
                    }
                    composer.endGroup(false);
                    composer.endGroup(false);
                }
                // The chosen subtitle is drawn in the muted color with the body style.
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKey.LOCAL)).bodyStyle;
                Text.show(target2, null, ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).mutedColor, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                composer.endGroup(false);
            }
            // Closes the weighted left column.
            composer.endGroup(true);
            HorizontalAlignment row = Alignment.end;
            // The right column aligns its children to the end and uses the IntSizeKt.top
            // arrangement; its setters are called directly rather than through cached locals.
            ColumnMeasurePolicy measurePolicy = RowMeasurePolicyKt.columnMeasurePolicy(IntSizeKt.top, row, composer, 48);
            int floatValue = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rememberedValue = composer.getCurrentLocals();
            Modifier2 addPoint = ModifierHelper.materialize(composer, root);
            NodeConstructor function0 = NodeFactory.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.updateNode(composer, measurePolicy, NodeFactory.setMeasurePolicy);
            ComposeStateFactory.updateNode(composer, rememberedValue, NodeFactory.setLocals);
            ComposeStateFactory.updateNode(composer, floatValue, NodeFactory.setKeyHash);
            ComposeStateFactory.updateKeyHash(composer, NodeFactory.applyKeyHash);
            ComposeStateFactory.updateNode(composer, addPoint, NodeFactory.setModifier);
            String originalPrice = plan.originalPrice;
            // A non-null originalPrice is drawn before the price, struck through with lineThrough
            // in the muted body style; a null value leaves an empty group.
            if (originalPrice == null) {
                composer.startReplaceGroup(431669774);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(431669775);
                TextStyle bodyStyle1 = ((Typography) composer.consume(TypographyKey.LOCAL)).bodyStyle;
                Text.show(originalPrice, null, ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).mutedColor, 0L, null, 0L,
                        TextDecoration.lineThrough, null, 0L, 0, false, 0, 0, bodyStyle1, composer, 805306368, 0, 130554);
                composer.endGroup(false);
            }
            String dollar;
            // The headline reads pro_trial_free_today for seven-day trial phases and plan.price
            // otherwise. This test does not look at trialEligible.
            if (OfferUtils.isSevenDayTrialPhases(phases)) {
                dollar = AppHelpers.formatWithTemplate(composer, -401709909, R.string.pro_trial_free_today, composer, false);
            } else {
                composer.startReplaceGroup(-401708157);
                composer.endGroup(false);
                dollar = plan.price;
            }
            TextStyle titleStyle = ((Typography) composer.consume(TypographyKey.LOCAL)).titleStyle;
            FontWeight fontWeight = FontWeight.bold;
            boolean showFooter = this.showFooter;
            long id3;
            // The primary color is used only when showFooter is set and the phases are not a
            // seven-day trial; showFooter true with trial phases still gives the secondary color.
            if (showFooter && !OfferUtils.isSevenDayTrialPhases(phases)) {
                composer.startReplaceGroup(-401702555);
                id3 = ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).primaryColor;
            } else {
                composer.startReplaceGroup(-401701305);
                id3 = ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).secondaryColor;
            }
            composer.endGroup(false);
            Text.show(dollar, null, id3, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    1572864, 0, 131002);
            // Closes the right column and then the row, in that order.
            composer.endGroup(true);
            composer.endGroup(true);
            // PlanDetails is drawn only when showHeader is set and at least one of showFooter and
            // showBadge is set. Both branches open a replace group closed by the shared endGroup
            // below.
            if (this.showHeader && (showFooter || this.showBadge)) {
                composer.startReplaceGroup(1858804483);
                PaywallScreensKt.PlanDetails(plan, composer, 0);
            } else {
                composer.startReplaceGroup(1788385269);
            }
            composer.endGroup(false);
            // Closes the outer column opened first.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
