package app.settings

// The settings rows' lambda group (app.onboarding.SettingsContent) names this version's classes under
// another version's names; each name is the class that does that work here.

/** The settings' view model: this version's shell view model. */
typealias SettingsViewModel = app.ui4.WallpaperCatalogViewModel

/** The settings rows' clicks (terms 8, privacy 9, privacy choices 10, restore 11): [app.ui4.SettingsAction]. */
typealias SettingsClickLambda = app.ui4.SettingsAction

/** The battery screen's state, whose isBusy disables the placement chips: [app.ui4.CreationState]. */
typealias BatterySettingsState = app.ui4.CreationState
