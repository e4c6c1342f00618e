// WorkManager's WorkSpec (androidx.work.impl.model) under the current code's shrunk name, with the
// shrunk member the code calls on it.
package fa

import androidx.work.impl.model.WorkSpec

/** androidx.work.impl.model.WorkSpec. */
typealias p_2 = WorkSpec

/** setPeriodic(intervalDuration, flexDuration). */
fun WorkSpec.d(intervalDuration: Long, flexDuration: Long) = setPeriodic(intervalDuration, flexDuration)
