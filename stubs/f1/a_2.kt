package f1

import android.content.Intent

/**
 * Stand-in for Muzei's MuzeiContract.Sources (muzei-api 3.4, not served): a(authority) is
 * createChooseProviderIntent, the intent that asks Muzei to select the art provider with this
 * authority.
 */
object a_2 {
    const val ACTION_CHOOSE_PROVIDER = "com.google.android.apps.muzei.ACTION_CHOOSE_PROVIDER"
    const val EXTRA_AUTHORITY = "com.google.android.apps.muzei.extra.AUTHORITY"

    fun a(authority: String): Intent = Intent(ACTION_CHOOSE_PROVIDER).putExtra(EXTRA_AUTHORITY, authority)
}
