package work

// WorkManager's WorkGenerationalId (a work spec's id with its generation) under the translator's name.
typealias WorkIdentity = androidx.work.impl.model.WorkGenerationalId
