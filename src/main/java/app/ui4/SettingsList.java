/*
 * Stores fourteen arguments for PaywallScreensKt.showPaywallSheet and replays them when invoked
 * with a composer, returning Unit.
 */
package app.ui4;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each stored value is final and is passed on in the same order as it was given to the
 * constructor.
 */
public final class SettingsList implements Function2 {
    public final List items;
    public final String title;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final String subtitle;
    public final Function1 onItemClick;
    public final Function0 onOpen;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final r1.d_2 leadingIcon;
    public final r1.d_2 trailingIcon;
    public final Function0 onLongPress;
    public final boolean isExpanded;
    public final Function2 footer;

    public SettingsList(List items, String title, boolean isVisible, boolean isEnabled, String subtitle, Function1 onItemClick, Function0 onOpen, Function1 onChange, Function0 onDismiss, r1.d_2 leadingIcon, r1.d_2 trailingIcon, Function0 onLongPress, boolean isExpanded, Function2 footer, int changed) {
        this.items = items;
        this.title = title;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.subtitle = subtitle;
        this.onItemClick = onItemClick;
        this.onOpen = onOpen;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onLongPress = onLongPress;
        this.isExpanded = isExpanded;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags value passed here is the fixed odd number 805306369 going through h1.q_2.N,
        // not anything stored, so it is the same on every call. The first invoke argument must be
        // an h1.h0_2, and the second is ignored.
        PaywallScreensKt.showPaywallSheet(this.items, this.title, this.isVisible, this.isEnabled, this.subtitle, this.onItemClick, this.onOpen, this.onChange, this.onDismiss, this.leadingIcon, this.trailingIcon, this.onLongPress, this.isExpanded, this.footer, (h1.h0_2) obj, h1.q_2.N(805306369));
        return Unit.INSTANCE;
    }
}
