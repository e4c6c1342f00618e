package app.data

/** A sale offer as another version's Pro screen (PaywallScreens.2's debug sale) names it. */
typealias Offer = app.wallpaper5.SaleOffer
