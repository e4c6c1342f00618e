package app.wallpaper5

import access.AccessState

/** Data read from a legacy preferences profile. */
data class LegacyProfile(
    val access: AccessState,
    /** Favorite IDs. */
    val favorites: Set<String>,
    /** Historical identity candidates. */
    val identityCandidates: List<String>,
    /** Theme name as stored by the old app. */
    val theme: String?,
    val catalogFilters: CatalogFilters?,
    val interests: Set<String>,
    val accent: String?,
    val materialYou: Boolean?,
    val originalRevenueCatId: String?,
    val onboardingComplete: Boolean,
    val streakData: String?,
    val pendingProPurchaseRecovery: Boolean,
    /** Every other legacy key and value. */
    val extras: LinkedHashMap<String, Any?>,
) {
    /** The other legacy keys as the legacy store kept them: text. */
    val storage: LinkedHashMap<String, String> get() = extras.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap(LinkedHashMap())
}
