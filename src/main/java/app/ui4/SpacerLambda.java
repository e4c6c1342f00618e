/*
 * Replays OnboardingPlanCards.spacer with the captured dark flag, callback and cell height,
 * forcing bit 0 of the stored changed word and passing the defaults mask as it is.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import base.Unit;
import functions.Function2;
import functions.ValueCallback;

public final class SpacerLambda implements Function2 {
    public final float $cellHeight;
    public final boolean $dark;
    public final int $changed;
    public final int $default;
    public final ValueCallback $selected;

    public SpacerLambda(boolean dark, ValueCallback valueCallback, float cellHeight, int changed, int defaults) {
        this.$dark = dark;
        this.$selected = valueCallback;
        this.$cellHeight = cellHeight;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        boolean dark = this.$dark;
        ValueCallback valueCallback = this.$selected;
        float cellHeight = this.$cellHeight;
        int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$changed | 1);
        OnboardingPlanCards.spacer(dark, valueCallback, cellHeight, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
