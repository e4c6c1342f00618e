// WorkManager's WorkGenerationalId (androidx.work:work-runtime) under the name the shrunk code gives it.
package workid

typealias GenerationalWorkId = androidx.work.impl.model.WorkGenerationalId
