package app.focus

import kotlin.jvm.internal.Lambda

/** `{ false }` as a cached Function0. */
object AlwaysFalse : Lambda<Any?>(0), () -> Any? {
    /**
     * Always returns a boxed false.
     */
    override fun invoke(): Any? = false
}
