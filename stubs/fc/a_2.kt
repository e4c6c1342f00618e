package fc

// Plain stand-in for AdMob's AdFormat under its shrunk name (ads are not rebuilt); a is its number.
enum class a_2(@JvmField val a: Int) { INTERSTITIAL(1), REWARDED(2), APP_OPEN_AD(3) }
