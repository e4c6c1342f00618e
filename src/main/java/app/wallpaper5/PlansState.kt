package app.wallpaper5

/** The loaded plans of an account (the offerings, loading, error), as the purchase recovery names them. */
typealias PlansState = app.ui4.LoadedPaywallOffers
