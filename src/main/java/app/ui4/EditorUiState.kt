package app.ui4

// The names that the lowered label lambdas (SettingsScreenContent) give this version's states: the
// editor's state is CreationState, the first run's (the onboarding's gift and preview) OnboardingState.
typealias EditorUiState = CreationState
typealias FirstRunUiState = OnboardingState

/** Whether the onboarding shows its preview (the label reads "back" then), from the state that [state] holds. */
fun isPreviewShown(state: h1.y0_2<Any?>): Boolean = (state.value as OnboardingState).preview

/** [key]'s localized text, as lowered code calls it with its replacements and the composer. */
fun localizedString(key: String, replacements: Array<out Pair<*, *>>, composer: h1.h0_2): String =
    LocalizedStrings.localizedString(key, replacements, composer)

/** The string [resId] read inside its own group [key] (AppHelpers.formatWithTemplate), as the lowered labels call it. */
fun groupedStringResource(composer: h1.h0_2, key: Int, resId: Int, current: h1.h0_2, endNode: Boolean): String =
    AppHelpers.formatWithTemplate(composer, key, resId, current, endNode)
