/*
 * Replays PaywallScreensKt.actionButton with the captured click action, modifier, vertical
 * padding, loading flag, text colour and composable slot, sending the stored changed word with bit
 * 0 forced on and the defaults mask unchanged.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import base.Unit;
import functions.ClickAction;
import functions.ComposeFunction3;
import functions.Function2;
import ui.Modifier2;

public final class ProgressLambda implements Function2 {
    public final ClickAction $content;
    public final boolean $loading;
    public final Modifier2 $modifier;
    public final ComposeFunction3 $shape;
    public final long $textColor;
    public final float $verticalPadding;
    public final int $x;
    public final int $y;

    public ProgressLambda(ClickAction clickAction, Modifier2 modifier2, float verticalPadding, boolean loading, long textColor, ComposeFunction3 composeFunction3, int changed, int defaults) {
        this.$content = clickAction;
        this.$modifier = modifier2;
        this.$verticalPadding = verticalPadding;
        this.$loading = loading;
        this.$textColor = textColor;
        this.$shape = composeFunction3;
        this.$x = changed;
        this.$y = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ClickAction clickAction = this.$content;
        Modifier2 modifier2 = this.$modifier;
        float verticalPadding = this.$verticalPadding;
        boolean loading = this.$loading;
        long textColor = this.$textColor;
        ComposeFunction3 composeFunction3 = this.$shape;
        // For example $x = 8 gives updateChangedFlags(9), and $x = 9 stays 9.
        int updateChangedFlags = ComposeStateFactory.updateChangedFlags(this.$x | 1);
        PaywallScreensKt.actionButton(clickAction, modifier2, verticalPadding, loading, textColor, composeFunction3, composer, updateChangedFlags, this.$y);
        return Unit.INSTANCE;
    }
}
