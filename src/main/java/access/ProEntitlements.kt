package access

/** The Pro entitlement and products under the name the studio's perks read them by. */
typealias ProEntitlements = trial.TrialProductSets
