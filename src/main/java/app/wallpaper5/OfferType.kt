package app.wallpaper5

/** The kinds of special offer: the onboarding offer, the win-back offer and the sales by discount. */
enum class OfferType { Onboarding, Winback, Sale70, Sale50, Sale20 }
