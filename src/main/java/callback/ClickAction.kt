package callback

/** An action run on a click, as the lowered callbacks (CacheEntryWriter) implement it. */
interface ClickAction {
    fun invoke(): Any
}
