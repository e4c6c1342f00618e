/*
 * Wraps a call to `OnboardingPlanCards.weightedRow` as a two-argument composable content lambda.
 * The onboarding state, UI state, view model, enabled flag, weight and visibility captured at
 * construction are passed through unchanged, together with change flags derived from the constant
 * 7.
 */
package app.ui4;

import base.Unit;
import functions.Function2;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;

public final class WeightedRowContent implements Function2 {

	// Fields
	public final OnboardingState state;
	/**
	 * Despite its name, this field holds a `UiState` and is handed to `weightedRow` as is.
	 */
	public final UiState onChange;
	public final WallpaperCatalogViewModel viewModel;
	public final boolean enabled;
	public final float weight;
	public final boolean visible;

	// Constructor
	public WeightedRowContent(OnboardingState onboardingState, UiState uiState, WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean enabled, float weight, boolean visible, int unused) {
		this.state = onboardingState;
		this.onChange = uiState;
		this.viewModel = wallpaperCatalogViewModel;
		this.enabled = enabled;
		this.weight = weight;
		this.visible = visible;
	}

	// invoke
	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// The second argument to `invoke` is not read; the flags passed on come from
		// `updateFlags(7)`.
		OnboardingPlanCards.weightedRow(this.state, this.onChange, this.viewModel, this.enabled, this.weight, this.visible, composer, ComposeStateFactory.updateFlags(7));
		return Unit.INSTANCE;
	}
}
