/*
 * Runs one of two suspend jobs, chosen by the constructor that built the instance. Kind 0 passes
 * startMillis, wrapped as a PackedSize, to the drag handler's onDragStarted callback. Kind 1
 * awaits offerings from the source, writes the time spent waiting into the caller's LongRef and
 * returns the offerings. The caller reads the timing from that LongRef once the call completes.
 */
package app.ui

import android.os.SystemClock
import billing.OfferingsSource
import com.revenuecat.purchases.Offerings
import geometry.PackedSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class OfferingsLoader : suspend (CoroutineScope) -> Any? {
    val kind: Int
    val owner: Any
    val startMillis: Long
    var input: Any? = null

    constructor(owner: DragHandlerNode, startMillis: Long) {
        kind = 0
        this.owner = owner
        this.startMillis = startMillis
    }

    constructor(source: OfferingsSource, elapsed: Ref.LongRef, startMillis: Long) {
        kind = 1
        input = source
        owner = elapsed
        this.startMillis = startMillis
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                (owner as DragHandlerNode).onDragStarted.invoke(scope, PackedSize(startMillis))
                return Unit
            }
            else -> {
                // The stored duration only makes sense when startMillis was read from the same
                // elapsedRealtime clock.
                val offerings: Offerings = (input as OfferingsSource).offeringsAsync().await()
                // Time spent waiting for the offerings.
                (owner as Ref.LongRef).element = SystemClock.elapsedRealtime() - startMillis
                return offerings
            }
        }
    }
}
