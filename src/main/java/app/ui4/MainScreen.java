/*
 * Stores the eighteen values that PaywallTrialContent needs. When composed, it wraps them in a new
 * PaywallTrialContent through r1.i_2.d with a fixed integer, then hands that result to e0.c_2.a
 * together with e0.c2_2.c. It is a two-argument function that takes a composer and an integer of
 * changed bits.
 */
package app.ui4;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.wallpaper5.ProPlan;

public final class MainScreen implements Function2 {
    public final Function0 onBack;
    public final y.v1_2 colors;
    public final h1.e1_2 provider;
    public final r1.d_2 modifier;
    public final h1.o2_2 uiState;
    public final Function2 content;
    public final boolean isExpanded;
    public final List items;
    public final ProPlan screenState;
    public final boolean isLoading;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    public final boolean showBadge;
    public final Function0 onDismiss;
    public final String title;
    public final r1.d_2 contentModifier;
    public final boolean isEnabled;
    public final Function1 onToggle;

    public MainScreen(Function0 onBack, y.v1_2 colors, h1.e1_2 provider, r1.d_2 modifier, h1.o2_2 uiState, Function2 content, boolean isExpanded, List items, ProPlan screenState, boolean isLoading, Function0 onRefresh, Function1 onSelect, boolean showBadge, Function0 onDismiss, String title, r1.d_2 contentModifier, boolean isEnabled, Function1 onToggle) {
        this.onBack = onBack;
        this.colors = colors;
        this.provider = provider;
        this.modifier = modifier;
        this.uiState = uiState;
        this.content = content;
        this.isExpanded = isExpanded;
        this.items = items;
        this.screenState = screenState;
        this.isLoading = isLoading;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.showBadge = showBadge;
        this.onDismiss = onDismiss;
        this.title = title;
        this.contentModifier = contentModifier;
        this.isEnabled = isEnabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int changed = (Integer) obj2;
        // The arguments are bit 0 of changed and whether bits 0-1 differ from 2. For example,
        // changed 2 gives (0, false), changed 3 gives (1, true) and changed 0 gives (0, true).
        // When composer.S returns false, only composer.V runs.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            // A new PaywallTrialContent is built on every pass through this branch, and it
            // receives all stored values in field order.
            e0.c_2.a(e0.c2_2.c, null, r1.i_2.d(-1741042569, new PaywallTrialContent(this.onBack, this.colors, this.provider, this.modifier, this.uiState, this.content, this.isExpanded, this.items, this.screenState, this.isLoading, this.onRefresh, this.onSelect, this.showBadge, this.onDismiss, this.title, this.contentModifier, this.isEnabled, this.onToggle), composer), composer, 3078, 6);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
