/*
 * Re-runs a `ButtonScreens.paywallButton` call with the arguments captured at construction. It
 * ignores the incoming change value and passes the captured flags with bit 0 forced on and run
 * through `updateChangedFlags`. It also passes the captured `changed` value unchanged.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import core.Unit;
import functions.ClickAction;
import functions.Function2;
import ui.Modifier2;

public final class WidgetButtonContent implements Function2 {
    public final String label;
    public final ClickAction onClick;
    public final Modifier2 shape;
    public final boolean enabled;
    public final ButtonStyle icon;
    public final float weight;
    public final Function2 content;
    public final int flags;
    public final int changed;

    public WidgetButtonContent(String label, ClickAction onClick, Modifier2 shape, boolean enabled,
            ButtonStyle icon, float weight, Function2 content, int flags, int changed) {
        this.label = label;
        this.onClick = onClick;
        this.shape = shape;
        this.enabled = enabled;
        this.icon = icon;
        this.weight = weight;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).intValue();
        // Bit 0 is always set before updating, so flags 0 becomes 1 and flags 6 becomes 7.
        int updatedFlags = ComposeStateFactory.updateChangedFlags(this.flags | 1);
        ButtonScreens.paywallButton(this.label, this.onClick, this.shape, this.enabled,
                this.icon, this.weight, this.content, composer2, updatedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
