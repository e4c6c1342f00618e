// WorkManager's StartStopToken (androidx.work:work-runtime) under the name the shrunk code gives it.
package token

typealias WorkToken = androidx.work.impl.StartStopToken
