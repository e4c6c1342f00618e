package fc

// Plain stand-ins for AdMob's AdRequest.Builder (e_2) and AdRequest (f_2) under their shrunk
// names (ads are not rebuilt); the stand-in network reads nothing from a request.
class e_2(@JvmField val a: Int)

class f_2(@JvmField val a: e_2)

// AdMob's LoadAdError under its shrunk name.
typealias k = com.google.android.gms.ads.LoadAdError
