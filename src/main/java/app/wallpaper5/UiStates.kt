package app.wallpaper5

/** The Generate panel's state under the name the lowered labels give it: the draft (its aspect ratio). */
typealias GenerateUiState = GenerationDraft

/** A purchase screen's state as its buy button's label reads it: a purchase is in progress. */
data class PurchaseUiState(val isProcessing: Boolean)
