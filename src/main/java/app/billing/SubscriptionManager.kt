package app.billing

/** The billing manager under the name the settings' trial group gives it (its subscriptions and the trial's owner). */
typealias SubscriptionManager = app.wallpaper5.BillingManager
