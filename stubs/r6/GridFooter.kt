package r6

// Plain stand-in under a shrunk name: a receiver of a selection's result (TaskDispatcher kind 22).
fun interface GridFooter {
    fun onResult(result: y6.SelectionResult)
}
