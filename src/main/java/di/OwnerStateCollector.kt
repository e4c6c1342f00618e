package di

import app.wallpaper5.AdManager
import kotlinx.coroutines.flow.FlowCollector

/** Collects an owner's state. Kind 3: a new ads configuration makes the ad manager update its ads. */
class OwnerStateCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (owner as AdManager).updateRewardedAd()
    }
}
