/*
 * Builds the paywall's purchase area as composable content. Kind 1 forwards a plan list and its
 * settings to PaywallScreensKt.showPlanSelector. Kind 0 lays out a full-size centered box holding
 * a bottom-aligned column with a spinner while loading and an optional label. When a plan is
 * given, the column also shows its billing summary, a seven-day trial note and a purchase button,
 * and the supplied footer composable is drawn last. The button's click handler is a remembered
 * PaywallAction of kind 2, rebuilt when any input it captures changes.
 */
package app.ui4;

import app.dispatch.ComposableLambda;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.CompositionLocalMap;
import app.dispatch2.EmptySlot;
import app.font.FontWeight;
import app.function.ClickAction;
import app.function.Function2;
import app.function.ValueCallback;
import app.kv.FunctionMarker;
import app.kv.KeyValuePair;
import app.kv.Unit;
import app.layout.Arrangements;
import app.layout.Boxes;
import app.layout.ColorScheme;
import app.layout.ColumnPolicy;
import app.layout.Layouts;
import app.layout.Modifiers;
import app.modifier.Alignment;
import app.modifier.AppTheme;
import app.modifier.Modifier2;
import app.modifier.ModifierHelper;
import app.node.FactorySetter;
import app.node.NodeApplier;
import app.node.NodeFactory;
import app.node.NodeHolder;
import app.node.ValueSetter;
import app.painter.Painter;
import app.semantics.ModifierUtils;
import app.text.TextStyle;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui2.Spinner;
import app.ui2.Text;
import app.ui2.TypeScale;
import app.ui2.TypeScaleKey;
import app.wallpaper3.ResourceStrings;
import app.wallpaper5.OfferUtils;
import app.wallpaper5.ProPlan;
import graphics.text.TextShadow;
import java.util.List;
import cyvinix.wallpaper.one4wall.R;

public final class PaywallSection implements Function2 {
    public final int kind;
    public final Object data;
    public final String label;
    public final boolean loading;
    public final FunctionMarker onAction;
    public final boolean hasTrial;
    public final boolean canPurchase;
    public final ValueCallback onDismiss;

    /**
     * Kind 0 constructor: data is the plan, which may be null, and onAction is the footer
     * composable drawn after the checkout content.
     */
    public PaywallSection(boolean loading, String str, ProPlan proPlan, ComposableLambda composableLambda, boolean hasTrial, boolean canPurchase, ValueCallback onDismiss) {
        this.kind = 0;
        this.loading = loading;
        this.label = str;
        this.data = proPlan;
        this.onAction = composableLambda;
        this.hasTrial = hasTrial;
        this.canPurchase = canPurchase;
        this.onDismiss = onDismiss;
    }

    /**
     * Kind 1 constructor: data is the plan list and onAction a click action; the trailing int is
     * not stored.
     */
    public PaywallSection(List list, String str, boolean loading, ClickAction clickAction, boolean hasTrial, boolean canPurchase, ValueCallback valueCallback, int i) {
        this.kind = 1;
        this.data = list;
        this.label = str;
        this.loading = loading;
        this.onAction = clickAction;
        this.hasTrial = hasTrial;
        this.canPurchase = canPurchase;
        this.onDismiss = valueCallback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0 -> {
                ProPlan proPlan = (ProPlan) this.data;
                ComposableLambda composable = (ComposableLambda) this.onAction;
                return invoke$lambda$11(loading, label, proPlan, composable, hasTrial, canPurchase, onDismiss, (Composer) obj, ((Integer) obj2).intValue());
            }
            default -> {
                List list = (List) this.data;
                ClickAction clickAction = (ClickAction) this.onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PaywallScreensKt.showPlanSelector(list, label, loading, clickAction, hasTrial, canPurchase, onDismiss, composer, ComposeStateFactory.updateChangedFlags(14180353));
                return Unit.INSTANCE;
            }
        }
    }

    private static final Unit invoke$lambda$11(boolean loading, String label, ProPlan proPlan, ComposableLambda footerContent, boolean hasTrial, boolean canPurchase, ValueCallback onDismiss, Composer composer, int i) {
        // The bits of i decide whether to emit; otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i & 1) != 0 ? 1 : 0, (i & 3) != 2)) {
            AppTheme base = AppTheme.base;
            Modifier2 fullWidth = Layouts.fillMaxSize(base, 1.0f);
            // The outer box fills the available size and centers its child.
            Painter boxPolicy = ColorScheme.rememberPainter(Alignment.CENTER, false);
            int k = Long.hashCode(composer.compositeKey);
            CompositionLocalMap compositionLocalMap = composer.getCompositionLocalMap();
            Modifier2 materialize = ModifierHelper.materialize(composer, fullWidth);
            NodeHolder.CONSTRUCTOR.getClass();
            NodeApplier applier = NodeFactory.applier;
            // Same emit sequence as every node here: start a reusable node, create or reuse it
            // depending on inserting, then set policy, locals, key, factory and modifier. One of
            // the closing endGroup(true) calls ends it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ValueSetter setValue = NodeFactory.setValue;
            ComposeStateFactory.set(composer, boxPolicy, setValue);
            ValueSetter setLocals = NodeFactory.setLocals;
            ComposeStateFactory.set(composer, compositionLocalMap, setLocals);
            Integer key = k;
            ValueSetter setKey = NodeFactory.setKey;
            ComposeStateFactory.set(composer, key, setKey);
            FactorySetter setFactory = NodeFactory.setFactory;
            ComposeStateFactory.setFactory(composer, setFactory);
            ValueSetter setModifier = NodeFactory.setModifier;
            ComposeStateFactory.set(composer, materialize, setModifier);
            // Checkout column: width capped at 560 and full size within that, padded by 24 and 10,
            // inset by DEFAULT_INSETS, and tagged paywall-checkout-footer.
            Modifier2 modifier = ModifierUtils.testTag(Modifiers.insetsPadding(Modifiers.padding(Modifiers.paddingSymmetric(Layouts.fillMaxSize(Layouts.widthIn(base, Float.NaN, 560), 1.0f), 24, 0.0f, 2), 0.0f, 10, 0.0f, 0.0f, 13), Modifiers.DEFAULT_INSETS), "paywall-checkout-footer");
            // Children stack 5 apart, aligned BOTTOM_CENTER.
            ColumnPolicy columnPolicy = Boxes.rememberBox(Arrangements.spacedBy(5), Alignment.BOTTOM_CENTER, composer, 6);
            int k2 = Long.hashCode(composer.compositeKey);
            CompositionLocalMap compositionLocalMap2 = composer.getCompositionLocalMap();
            Modifier2 materialize2 = ModifierHelper.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeStateFactory.set(composer, columnPolicy, setValue);
            ComposeStateFactory.set(composer, compositionLocalMap2, setLocals);
            AppHelpers.writeAnchoredSlots(k2, composer, setKey, composer, setFactory);
            ComposeStateFactory.set(composer, materialize2, setModifier);
            // loading only adds the spinner; the label, plan section and footer below are still
            // drawn alongside it.
            if (loading) {
                // Each if/else opens a replaceable group with its own key in both branches and
                // ends it, so the slot structure stays aligned whichever branch runs.
                composer.startReplaceableGroup(297039554);
                Spinner.show(Layouts.fillMaxSize(base, 1.0f), 0L, 0L, 0, 0.0f, composer, 6);
            } else {
                composer.startReplaceableGroup(618337712);
            }
            composer.endGroup(false);
            // A null label emits an empty group; otherwise the label is drawn in body style with
            // the theme's subtle color.
            if (label == null) {
                composer.startReplaceableGroup(618380522);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(618380523);
                TextStyle bodyStyle = ((TypeScale) composer.consume(TypeScaleKey.LOCAL)).bodyStyle;
                Text.show(label, null, ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).subtleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                composer.endGroup(false);
            }
            if (proPlan == null) {
                composer.startReplaceableGroup(618548201);
                composer.endGroup(false);
            } else {
                List phases = proPlan.phases;
                composer.startReplaceableGroup(618548202);
                PaywallScreensKt.showBillingSummary(proPlan, composer, 0);
                // The trial note appears only when the plan phases form a seven-day trial, which
                // is the same test that picks the button text below.
                if (OfferUtils.isSevenDayTrialPhases(phases)) {
                    composer.startReplaceableGroup(-438684547);
                    String str2 = ResourceStrings.resolve(R.string.pro_trial_apply_short, composer);
                    Modifier2 modifier2 = ModifierUtils.testTag(Layouts.fillMaxSize(base, 1.0f), "trial-apply-summary");
                    TypeScale typeScale = (TypeScale) composer.consume(TypeScaleKey.LOCAL);
                    TextStyle textStyle = typeScale.titleStyle;
                    FontWeight fontWeight = FontWeight.EMPHASIS;
                    ComposableHolder composableHolder = (ComposableHolder) composer.consume(ComposableKey.LOCAL);
                    long j = composableHolder.secondaryColor;
                    Text.show(str2, modifier2, j, 0L, fontWeight, 0L, null, new TextShadow(3), 0L, 0, false, 0, 0, textStyle, composer, 1572912, 0, 129976);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-438351080);
                    composer.endGroup(false);
                }
                String s;
                // Button text priority: seven-day trial phases give pro_trial_start, else hasTrial
                // gives first_lifetime_unlock, else the localized continue string. A plan with
                // trial phases and hasTrial true still gets pro_trial_start.
                if (OfferUtils.isSevenDayTrialPhases(phases)) {
                    s = AppHelpers.formatWithTemplate(composer, -568327342, R.string.pro_trial_start, composer, false);
                } else if (hasTrial) {
                    s = AppHelpers.formatWithTemplate(composer, -568325288, R.string.first_lifetime_unlock, composer, false);
                } else {
                    composer.startReplaceableGroup(-568323656);
                    s = LocalizedStrings.localizedString("continue", new KeyValuePair[0], composer);
                    composer.endGroup(false);
                }

                // The non-short-circuit | makes all three checks run every time, rather than
                // stopping at the first true one.
                boolean changed = composer.changed(canPurchase);
                boolean changed2 = composer.changed(proPlan);
                boolean invalid = (changed | changed2) | composer.changedInstance(onDismiss);
                Object rememberedValue = composer.rememberedValue();
                // EmptySlot means nothing has been remembered yet, so the action is built then,
                // and again whenever a captured input changed.
                if (invalid || rememberedValue == EmptySlot.INSTANCE) {
                    rememberedValue = new PaywallAction(canPurchase, proPlan, onDismiss, 2);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The button is enabled only when canPurchase is true and the plan is available.
                // The action rechecks the same pair before passing the plan to onDismiss.
                PaywallScreensKt.paywallButton(s, (ClickAction) rememberedValue, ModifierUtils.testTag(Layouts.fillMaxSize(base, 1.0f), "paywall-purchase"), canPurchase && proPlan.available, null, 0.0f, null, composer, 384, 112);
                composer.endGroup(false);
            }
            // The footer is invoked with flags 0 after the plan section, inside the checkout
            // column.
            footerContent.invoke(composer, Integer.valueOf(0));
            // The first endGroup(true) closes the checkout column and the second closes the outer
            // box.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
