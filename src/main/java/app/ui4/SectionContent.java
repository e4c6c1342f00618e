/*
 * Replays a CategoryComposables.OnboardingSection call with the section, view model, flags, app
 * state, inset, callback and modifier captured at construction, using the composer passed to
 * invoke.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SectionContent implements Function2 {
    public final OnboardingState section;
    public final WallpaperCatalogViewModel viewModel;
    public final boolean enabled;
    public final AppState appState;
    public final float bottomInset;
    public final boolean isExpanded;
    public final boolean isSelected;
    public final Function0 onClick;
    public final x1.q_2 modifier;

    public SectionContent(OnboardingState section, WallpaperCatalogViewModel viewModel, boolean enabled, AppState appState, float bottomInset, boolean isExpanded, boolean isSelected, Function0 onClick, x1.q_2 modifier, int flags) {
        this.section = section;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.appState = appState;
        this.bottomInset = bottomInset;
        this.isExpanded = isExpanded;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h1.h0_2 composer = (h1.h0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flag word is always h1.q_2.N(1). Unlike ButtonContent2, no stored changed value is
        // carried, and the incoming Integer is only type-checked.
        int changed = h1.q_2.N(1);
        CategoryComposables.OnboardingSection(section, viewModel, this.enabled, appState, bottomInset, isExpanded, isSelected, onClick, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
