/*
 * Holds two untyped fields, config and state, whose meaning depends on the method called. open
 * treats them as a connection configurator and the wrapped driver, and tryAcquire and release
 * treat them as a flag and a counter. drainQueue treats them as a reusable node buffer and a
 * pending-node queue, and clearPromotions as a Context and a "none" marker. Each method casts the
 * fields, so calling one on an instance set up for another throws ClassCastException. The
 * companion walks UI node trees to deliver position callbacks.
 */
package app.core3

import android.content.Context
import app.bitmap.BitmapPipeline
import dbcallback.OpenCallback
import dbconfig.DatabaseSettings
import dbconfig.LoggingMode
import dbdriver.ConnectionDriver
import dbdriver.DatabaseConnection
import dbexec.SqlExecutor
import dblock.DatabaseLock
import dbsetup.ConnectionConfigurator
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import layout.DelegatingChainNode
import layout.NodeComparators
import layout.NodeState
import layout.Nodes
import layout.PositionAwareNode
import layout.UiNode
import model.ListSource
import modifier.ChainNode
import notification.NotificationHelper
import vector.ObjectVector
import work.WorkManagerProvider

class SafeDatabaseOpener : ConnectionDriver {

    @JvmField
    var config: Any? = null
    @JvmField
    var state: Any? = null

    constructor(config: ConnectionConfigurator?, actual: ConnectionDriver) {
        this.config = config
        this.state = actual
    }

    @JvmOverloads constructor()

    constructor(state: ListSource?, config: ArrayList<Any?>?) {
        this.state = state
        this.config = config
    }

    /**
     * ":memory:" keeps its name, and any other name is resolved through the configured Context's
     * database directory. The thread lock is held across the whole open and is released in
     * finally.
     */
    override fun open(fileName: String): DatabaseConnection {
        var databasePath = fileName
        val opener = config as ConnectionConfigurator
        if (databasePath != ":memory:") {
            val context = (opener.configuration as DatabaseSettings).context
            databasePath = context.getDatabasePath(databasePath).absolutePath!!
        }
        // A file lock is requested only for a file database that is neither configured yet nor in
        // the middle of initializing.
        val lockNotNeeded = opener.configured || opener.initializing || databasePath == ":memory:"
        val fileLock = DatabaseLock(databasePath, !lockNotNeeded)
        val lock = fileLock.threadLock
        lock.lock()
        try {
            val processLock: BitmapPipeline? = fileLock.processLock
            // Only a failure to take the file lock is reported as an open failure.
            try {
                processLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException("Unable to open database '$databasePath'. Was a proper path / name used in Room's database builder?", e)
            }
            val connection = try {
                // initializing is true only while configureDatabase runs, so an open issued from
                // inside that configuration ends up here instead of recursing.
                if (opener.initializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val opened = (state as ConnectionDriver).open(databasePath)
                // An already configured database gets synchronous NORMAL under write-ahead logging
                // and FULL otherwise. Per-connection setup and the open callback come after that.
                if (opener.configured) {
                    if ((opener.configuration as DatabaseSettings).journalMode == LoggingMode.WRITE_AHEAD_LOGGING) {
                        SqlExecutor.execSQL(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlExecutor.execSQL(opened, "PRAGMA synchronous = FULL")
                    }
                    ConnectionConfigurator.configureConnection(opened)
                    (opener.callback as OpenCallback).onOpen(opened)
                } else {
                    try {
                        // Resetting in finally keeps a failed configuration from leaving every
                        // later open rejected as recursive.
                        opener.initializing = true
                        ConnectionConfigurator.configureDatabase(opener, opened)
                    } finally {
                        opener.initializing = false
                    }
                }
                opened
            } catch (e: Throwable) {
                // On failure, the file lock's channel is closed and cleared before the error is
                // rethrown, so the lock file is not left held.
                if (processLock != null) {
                    val channel = processLock.holder as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.holder = null
                        }
                    }
                }
                throw e
            }
            // The file lock is released on success too, so it covers only opening and
            // configuration, not the connection's lifetime.
            if (processLock != null) {
                val channel = processLock.holder as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        processLock.holder = null
                    }
                }
            }
            return connection
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns false while the flag is set; otherwise it counts one more holder. Both this method
     * and release synchronize on the instance.
     */
    fun tryAcquire(): Boolean {
        synchronized(this) {
            if ((config as AtomicBoolean).get()) {
                return false
            } else {
                (state as AtomicInteger).incrementAndGet()
                return true
            }
        }
    }

    /**
     * Throws once releases outnumber successful acquires.
     */
    fun release() {
        synchronized(this) {
            (state as AtomicInteger).decrementAndGet()
            if ((state as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Nodes are dispatched in reverse of the DISPATCH_ORDER sort, and each slot is nulled
     * afterwards so the buffer keeps no node reachable.
     */
    fun drainQueue() {
        val queue = state as ObjectVector
        queue.sortWith(NodeComparators.DISPATCH_ORDER)
        var size = queue.size
        var buffer = config as Array<UiNode?>?

        if (buffer == null || buffer.size < size) {
            // The buffer holds at least 16 slots: 20 queued nodes get a 20-slot buffer, and 3 get
            // 16.
            buffer = arrayOfNulls<UiNode>(Math.max(16, size))
        }

        // Clearing config during dispatch makes a nested drainQueue allocate its own buffer
        // instead of overwriting this one. The buffer is stored back at the end, and config stays
        // null if dispatch throws.
        config = null

        // Copy out first so nodes queued during dispatch are not lost.
        for (i in 0..<size) {
            buffer!![i] = queue.content[i] as UiNode?
        }

        queue.clear()

        for (i in size - 1 downTo 0) {
            val child = buffer!![i]!!
            if (child.needsDispatch) {
                dispatchPending(child)
            }
            buffer!![i] = null
        }

        config = buffer
    }

    /**
     * The "none" marker makes repeat calls do nothing. The first call cancels the unique work and
     * the untagged notification with id 4028.
     */
    fun clearPromotions() {
        val context = config as Context
        if (this.state == "none") {
            return
        } else {
            this.state = "none"
            val wm = WorkManagerProvider.getInstance(context)
            wm.cancelUniqueWork("one4wall_promotions")
            NotificationHelper(context).manager.cancel(null, 4028)
        }
    }

    companion object {
        /**
         * Recurses through the node tree. A node whose onPositionedCount is 0 is skipped together
         * with its whole subtree, and its needsDispatch is left unchanged.
         */
        @JvmStatic
        fun dispatchPending(target: UiNode) {
            // Walks a node and its delegates, notifying every position-aware node found.
            fun collectNodes(start: ChainNode?): ChainNode? {
                var node = start
                var stack: ObjectVector? = null
                // A delegating node with exactly one delegate carrying the 0x100 bit continues
                // straight into that delegate. With several, the chosen node and each further
                // delegate are pushed onto a lazily created stack, and the walk resumes from
                // Nodes.pop.
                while (node != null) {
                    if (node is PositionAwareNode) {
                        (node as PositionAwareNode).onPositioned(Nodes.coordinatorFor(node, 256))
                    } else if ((node.kindSet and 0x100) != 0) {
                        if (node is DelegatingChainNode) {
                            var delegate: ChainNode? = (node as DelegatingChainNode).delegate
                            var distinct = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x100) != 0) {
                                    distinct++
                                    if (distinct == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls<ChainNode>(16))
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (distinct == 1) {
                                continue
                            }
                        }
                    }
                    node = Nodes.pop(stack)
                }
                return node
            }

            // Callbacks go out only for an idle, placed, active node with no pending measure or
            // layout. Even so, needsDispatch is cleared and the children are visited whenever the
            // count is positive.
            if (target.onPositionedCount > 0) {
                if (target.layoutDelegate.state == NodeState.Idle) {
                    if (!target.isLayoutPending() && !target.isMeasurePending()) {
                        if (!target.isDeactivated) {
                            if (target.isPlaced()) {
                                val p = target.nodes.head as ChainNode
                                if ((p.aggregateKindSet and 0x100) != 0) {
                                    var current: ChainNode? = p
                                    while (current != null) {
                                        if ((current.kindSet and 0x100) != 0) {
                                            collectNodes(current)
                                        }
                                        // aggregateKindSet lets the chain walk stop once no later
                                        // node carries the bit.
                                        if ((current.aggregateKindSet and 0x100) == 0) break
                                        current = current.child
                                    }
                                }
                            }
                        }
                    }
                }

                target.needsDispatch = false

                val children = target.childVector()
                val items = children.content
                val count = children.size
                for (j in 0..<count) {
                    dispatchPending(items[j] as UiNode)
                }
            }
        }
    }
}
