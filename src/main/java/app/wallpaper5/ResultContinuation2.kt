@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallpaper5

import app.bitmap.BitmapPipeline
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultContinuation2(val job: BitmapPipeline,
        completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var sourceContinuation: kotlin.jvm.internal.a0_2? = null

    var savedResult: Any? = null

    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        // The result is kept for loadBitmap to read when re-entered, and the sign bit marks this
        // call as a resume rather than a fresh start.
        this.labelBits = labelBits or Int.MIN_VALUE
        // loadBitmap is the suspend function that this frame resumes; Java code passes the frame
        // itself as its continuation, which Kotlin allows only through the function's reference.
        @Suppress("UNCHECKED_CAST")
        return (BitmapPipeline::loadBitmap as (BitmapPipeline, android.net.Uri?, Continuation<Any?>) -> Any?)(job, null, this)
    }

}
