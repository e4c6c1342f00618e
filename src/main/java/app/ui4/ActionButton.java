/*
 * Stores every argument of one PaywallScreensKt.ListItem call so that call can be re-run later as
 * a two-argument function. invoke takes the composer from its first argument and passes the stored
 * values straight through. The only value it changes is flags, which gets bit 0 set before it goes
 * through h1.q_2.N.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButton implements Function2 {
    public final String text;
    public final String contentDescription;
    public final boolean isPrimary;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Function0 onClick;
    public final boolean isVisible;
    public final r1.d_2 modifier;
    public final int flags;
    public final int changed;

    public ActionButton(String text, String contentDescription, boolean isPrimary, boolean isEnabled, boolean isLoading, Function0 onClick, boolean isVisible, r1.d_2 modifier, int flags, int changed) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.isPrimary = isPrimary;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored. modifier is cast to Function2 here, so it must
        // hold a Function2 or this line throws ClassCastException.
        PaywallScreensKt.ListItem(this.text, this.contentDescription, this.isPrimary, this.isEnabled, this.isLoading, this.onClick, this.isVisible, (kotlin.jvm.functions.Function2) this.modifier, ((h1.h0_2) obj).composer, h1.q_2.N(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
