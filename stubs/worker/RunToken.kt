package worker

// WorkManager's StartStopToken (the token of one run of a work spec's generation) under the translator's name.
typealias RunToken = androidx.work.impl.StartStopToken
