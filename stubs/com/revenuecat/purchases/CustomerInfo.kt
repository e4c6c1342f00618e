// Plain stand-ins for RevenueCat's customer and offering records (billing is not rebuilt): the
// account state only holds them; nothing is ever bought.
package com.revenuecat.purchases

class CustomerInfo

class Offerings
