package tb

// Plain stand-ins for the Play datatransport runtime under shrunk names (the transport backend is not
// rebuilt): a transport's context (its backend and priority), the runtime's uploader, which keeps the
// uploads asked of it in order, and a transport that sends under one context.
class TransportContext(@JvmField val backendName: String, @JvmField val priority: qb.Priority) {
    fun withPriority(priority: qb.Priority): TransportContext = TransportContext(backendName, priority)
}

class Transport(@JvmField val transportContext: TransportContext)

class Uploader {
    @JvmField val requests = java.util.Collections.synchronizedList(ArrayList<Pair<TransportContext, Int>>())

    fun upload(context: TransportContext, attempt: Int) {
        requests.add(context to attempt)
    }
}

class TransportRuntime private constructor() {
    @JvmField val uploader = Uploader()

    companion object {
        private val runtime by lazy { TransportRuntime() }

        @JvmStatic fun getInstance(): TransportRuntime = runtime
    }
}
