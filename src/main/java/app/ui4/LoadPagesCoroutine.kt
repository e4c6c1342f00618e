/*
 * Runs one of two loading jobs, chosen by id. With id 0 it combines the remote onboarding config,
 * the onboarding state and the billing state, and hands each merged result to a collector. With
 * any other id it fetches categories once and writes them into the controller's state.
 */
package app.ui4

import app.collectors.ControllerCollector
import app.ui2.ScreenAction
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LoadPagesCoroutine(
    private val viewModel: OnboardingController,
    private val id: Int,
) {
    suspend operator fun invoke() {
        when (id) {
            0 -> {
                val app = viewModel.app
                val onboardingFlow = app.remoteConfig.onboarding
                val state = viewModel.state
                val accountFlow = app.billingManager.state
                // combine waits until all three flows have emitted once, then emits again whenever
                // any of them changes.
                combine(onboardingFlow, state, accountFlow) { config, onboarding, account ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { ReadyStateFunction(4, null).invoke(config, onboarding, account, it) }
                }
                    .collect(ControllerCollector(viewModel, 7))
            }
            else -> {
                // A null result leaves the state untouched.
                val list = fetchScreen(ScreenAction(viewModel, null, 5))
                if (list != null) {
                    val flow = viewModel.stateFlow
                    // If another writer replaced the value between the read and compareAndSet, the
                    // loop retries on the fresh value, so that writer's change is kept.
                    do {
                        val old = flow.value
                        val output = old.copy(categories = list)
                    } while (!flow.compareAndSet(old, output))
                }
            }
        }
    }
}
