package app.coroutines

// kotlinx.coroutines' SharingStarted (whose WhileSubscribed strategy's command lambda SharingStartedLambda is) under the translator's name.
typealias SubscribedSharing = kotlinx.coroutines.flow.SharingStarted
