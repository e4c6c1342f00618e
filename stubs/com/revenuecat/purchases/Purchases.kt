// Plain stand-in for the RevenueCat SDK (billing is not rebuilt): nothing is ever bought, so every
// customer stays unpaid unless a test itself grants an entitlement.
package com.revenuecat.purchases

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    companion object {
        @JvmStatic var logLevel: LogLevel = LogLevel.WARN
        private var instance: Purchases? = null

        @JvmStatic val isConfigured: Boolean get() = instance != null

        @JvmStatic val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        @JvmStatic fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: android.content.Context, val apiKey: String) {
    class Builder(private val context: android.content.Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}
