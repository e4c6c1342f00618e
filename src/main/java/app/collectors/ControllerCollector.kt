package app.collectors

import app.ui4.OnboardingController
import core.ExperimentArm
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects what LoadPagesCoroutine combines for [controller] (kind 7: whether a running first-result
 * flow is to be aborted, as ReadyStateFunction reads the remote config, the flow and the account).
 * Aborted, the exposed first-result record is committed completed and aborted, and the onboarding
 * finishes.
 */
class ControllerCollector(private val controller: OnboardingController, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != true) return
        val store = controller.app.experimentStore
        synchronized(store) {
            val record = store.assignment
            if (record != null && record.arm == ExperimentArm.FirstResult && record.isExposed && !record.completed) {
                store.tryCommit(record.copy(completed = true, aborted = true))
            }
        }
        controller.complete()
    }
}
