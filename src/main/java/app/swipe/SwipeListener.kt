package app.swipe

/** What a settled swipe tells its owner: the card settled at [index]. */
fun interface SwipeListener {
    fun settled(index: Int)
}
