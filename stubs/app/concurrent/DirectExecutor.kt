// androidx.concurrent's DirectExecutor (runs each task at once on the calling thread) under a
// translated name: the served class itself.
package app.concurrent

typealias DirectExecutor = androidx.concurrent.futures.DirectExecutor
