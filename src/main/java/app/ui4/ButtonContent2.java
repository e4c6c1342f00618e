/*
 * Re-issues a PaywallScreensKt.IconActionRow call from values captured at construction. The nine
 * constructor arguments are kept unchanged in final fields. Each invoke replays the row with those
 * same values and the composer's inner composer. The Integer passed to invoke is only
 * type-checked; the flag word sent onward comes from the stored changed field.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds one IconActionRow call with its changed and defaults values and repeats it when invoked.
 */
public final class ButtonContent2 implements Function2 {
    public final String title;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String subtitle;
    public final boolean checked;
    public final boolean enabled;
    public final boolean showDivider;
    public final Function0 onClick;
    /**
     * Flag word of the call being replayed; invoke ORs in 1 before passing it through h1.q_2.N, so
     * a stored 4 goes in as 5.
     */
    public final int changed;
    public final int defaults;

    public ButtonContent2(String title, androidx.compose.ui.graphics.vector.ImageVector icon, String subtitle, boolean checked, boolean enabled, boolean showDivider, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be an h1.h0_2 and changedArg an Integer, or the casts throw; the
        // Integer's value is never used.
        h1.h0_2 composer = (h1.h0_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = h1.q_2.N(changed | 1);
        PaywallScreensKt.IconActionRow(title, icon, this.subtitle, checked, enabled, showDivider, onClick, composer.composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
