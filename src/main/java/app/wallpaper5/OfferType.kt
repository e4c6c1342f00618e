package app.wallpaper5

/** The kinds of special offer: the onboarding offer, the timed sales and the winback offer. */
enum class OfferType { Onboarding, Sale20, Sale50, Sale70, Winback }
