/*
 * Three-argument lambda with two roles, chosen by branch. Branch 0 is a measure step: it reads a
 * Dp value from the supplied action, turns it into pixels, clamps that against the incoming width
 * constraints, measures the child with it and lays out at the child's measured size. Any other
 * branch builds a clickable modifier inside composer groups. It remembers an interaction tracker
 * only when no indication is provided, and it uses the same action as the click handler.
 */
package app.menu;

import app.collections.EmptyMaps;

import app.dispatch2.Composer;

import app.dispatch2.Composer2;

import app.functions.ClickAction;

import app.functions.ComposeFunction3;

import app.interaction.InteractionTracker;

import app.layout.MeasurableItem;

import app.layout.MeasureContext;

import app.layout.PlaceableItem;

import app.ui2.PlacementAction;

import app.ui3.ImageWidget;

import app.ui3.IndicationEffect;

import app.ui3.IndicationLocals;

import app.uicore.AppTheme;

import app.uicore.Modifier2;

import app.unit.ConstraintsUtil;

import app.unit.DpValue;

import app.unit.LayoutConstraints;

public final class LayoutHandler implements ComposeFunction3 {
    public final int branch;
    public final ClickAction sizeProvider;

    public LayoutHandler(int i, ClickAction clickAction) {
        this.branch = i;
        this.sizeProvider = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int height;
        switch (this.branch) {
            case 0:
                MeasureContext measureScope = (MeasureContext) obj;
                MeasurableItem measurable = (MeasurableItem) obj2;
                LayoutConstraints constraints = (LayoutConstraints) obj3;
                // A NaN Dp means no size was given. It becomes 0 pixels before the width is
                // constrained against the incoming constraints.
                float f = ((DpValue) this.sizeProvider.invoke()).value;
                long value = constraints.value;
                PlaceableItem placeable = measurable.measure(LayoutConstraints.copyDefault(0, 0,
                        ConstraintsUtil.constrainWidth(!DpValue.same(f, Float.NaN) ? measureScope.roundToPx(f) : 0, value),
                        0, 11, constraints.value));
                int width = placeable.width;
                height = placeable.height;
                // The layout is reported at exactly the child's measured width and height, with no
                // map of extra values.
                PlacementAction placementAction = new PlacementAction(placeable, 1);
                return measureScope.layout(width, height, EmptyMaps.EMPTY, placementAction);
            default:
                Modifier2 modifier2 = (Modifier2) obj;
                Composer composer = (Composer) obj2;
                composer.startReplaceGroup(-756081143);
                IndicationEffect indication = (IndicationEffect) composer.consume(IndicationLocals.LOCAL_INDICATION);
                // Stays null when an indication is present, so only the path with no indication
                // creates and remembers a tracker.
                InteractionTracker interactionSource = null;
                // Each branch uses its own group key so the remembered tracker keeps a stable
                // slot. Every startReplaceGroup is paired with an endGroup so the composer's group
                // nesting stays balanced.
                if (indication != null) {
                    composer.startReplaceGroup(-1604682242);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1604549624);
                    Object remembered = composer.rememberedValue();
                    // The tracker is created only on the first composition; later compositions get
                    // the same remembered instance back.
                    if (remembered == Composer2.EMPTY) {
                        remembered = new InteractionTracker();
                        composer.updateRememberedValue(remembered);
                    }
                    interactionSource = (InteractionTracker) remembered;
                    composer.endGroup(false);
                }
                Modifier2 clickableModifier = ImageWidget.clickable(AppTheme.INSTANCE, interactionSource, indication, true, null, this.sizeProvider);
                // Closes the outer group opened with key -756081143 before the modifier is
                // returned.
                composer.endGroup(false);
                return clickableModifier;
        }
    }
}
