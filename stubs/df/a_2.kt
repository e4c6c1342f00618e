package df

// Plain stand-ins for UMP's OnConsentFormDismissedListener (a_2) and FormError (d_2) under their
// shrunk names (the consent form is not rebuilt).
fun interface a_2 {
    fun a(error: d_2?)
}

class d_2(@JvmField val a: Int, @JvmField val b: String)
