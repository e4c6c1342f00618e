/*
 * Wraps a bound receiver as a zero-argument function whose invoke picks one of nineteen numbered
 * branches, or a default, by kind. Each branch casts the receiver to the type it needs and returns
 * the result, or Unit. Branch 0 settles states for a manager's pending nodes, and branches 1 to 3
 * test the current thread. Branch 10 submits an AutoWallpaperWorker request. Branches 11 to 18 and
 * the default drive a WallpaperCatalogViewModel or a CreationController. If kind does not match
 * the receiver type, the call fails with ClassCastException.
 */
package app.focus

import android.os.Build
import android.os.Looper
import android.view.View
import app.wallpaper4.WallpaperScheduler
import app.focus.a0_2
import app.focus.c0_2
import app.focus.g
import app.focus.j_2
import app.wallpaper5.CreationProject
import app.wallpaper5.RewardUnlockManager
import app.ui4.CreationController
import app.ui4.BrowsePage
import app.ui4.CreationState
import app.ui4.BrowseState
import app.ui4.WallpaperCatalogViewModel
import app.ui3.k0_2
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionReferenceImpl
import cyvinix.wallpaper.one4wall.AutoWallpaperWorker
import x9.b
import x9.g
import y9.c
import y9.f

/** Bound function reference; [kind] selects the call made by [invoke]. */
class ReferenceInvoker : FunctionReferenceImpl, () -> Any? {

    /**
     * Fixed at construction. invoke dispatches on it alone, whatever name and signature were given
     * to the superclass.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * The checkpoint name and signature only describe the reference. Only a kind outside 0 to 18
     * actually reaches checkpoint.
     */
    constructor(controller: CreationController, kind: Int) : super(
        0, controller, CreationController::class.java, "checkpoint", "checkpoint()V", 0
    ) {
        this.kind = kind
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Both sets are read through their raw arrays below, and both are emptied at the end
            // of this branch on every path.
            val manager = receiver as j_2
            val focusedNodes = manager.c
            val targetNodes = manager.d
            val owner = manager.a
            val activeNode = owner.f()
            // With no active node, every node still in the target set is set Inactive.
            if (activeNode == null) {
                // Marks every node still in the target set as inactive.
                val elements = targetNodes.b
                // metadata packs eight one-byte slot tags into each Long. A byte below 128 marks a
                // slot whose element is elements[i * 8 + j].
                val metadata = targetNodes.a
                // If metadata holds fewer than two Longs, lastIndex is negative and the scan is
                // skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A group is skipped only when every byte has its high bit set and its
                        // lowest bit clear. Any other group is walked byte by byte.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, i - lastIndex is negative and its inverse is
                            // non-negative, so the shift gives 0 and count is 8. For i equal to
                            // lastIndex, (0).inv() is -1, the shift gives 1 and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as g).j0(a0_2.Inactive)
                                }
                                slot = slot shr 8
                            }
                            // Only the last group has a partial count, so the scan ends there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            } else if (activeNode.N) {
                // Y0 runs only for an active node that is also in the focused set, and before X0
                // reads the state.
                if (focusedNodes.c(activeNode)) {
                    activeNode.Y0()
                }
                val state = activeNode.X0()
                if (!activeNode.a.N) {
                    u2.a_2.b("visitAncestors called on an unattached node")
                }
                // The walk starts at the active node and climbs layout ancestors through v,
                // following each node chain through e.
                var node: x1.p_2? = activeNode.a
                var layoutNode: x2.f0_2? = x2.l_2.x(activeNode)
                var focusTargets = 0
                while (layoutNode != null) {
                    // A layout node's chain is searched only when the bits on its f0.g head
                    // include 0x1400.
                    if (((layoutNode.f0.g as x1.p_2).d and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.c
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) {
                                    // Counts nodes with bit 0x400 passed so far, the current one
                                    // included.
                                    focusTargets++
                                }
                                if (node is g && targetNodes.c(node)) {
                                    // Example: a pending node reached while the count is 1 takes
                                    // state, and one reached at count 2 takes ActiveParent.
                                    if (focusTargets <= 1) {
                                        node.j0(state)
                                    } else {
                                        node.j0(a0_2.ActiveParent)
                                    }
                                    // Removing the node keeps it out of the Inactive sweep that
                                    // follows.
                                    targetNodes.l(node)
                                }
                            }
                            node = node.e
                        }
                    }
                    layoutNode = layoutNode.v()
                    // A null parent ends both loops. Otherwise the walk resumes from the f entry
                    // of the parent's f0.
                    node = layoutNode?.f0?.f as x2.z1_2?
                }
                // Marks every node still in the target set as inactive.
                val elements = targetNodes.b
                val metadata = targetNodes.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as g).j0(a0_2.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
            // Runs after either branch, including when the active node is not N and no node was
            // updated.
            if (owner.f() == null || owner.c.X0() == a0_2.Inactive) {
                owner.c()
            }
            focusedNodes.b()
            targetNodes.b()
            // e is reset only after both sets are emptied.
            manager.e = false
            Unit
        }

        // false keeps the prefix match case-sensitive.
        1 -> Thread.currentThread().name.startsWith(
            "Firebase Background Thread #", false
        )

        2 -> Thread.currentThread().name.startsWith(
            "Firebase Blocking Thread #", false
        )

        // True on any thread other than the main looper's.
        3 -> !Looper.
            getMainLooper(
            )
                .isCurrentThread

        4 -> (receiver as u0.e_2).P()

        5 -> {
            val group = receiver as v8.s_2

            val scope = group.a

            // h runs on the scope before f is called on the group, and the pool's f is closed
            // last.
            xn.e0_2.h(scope, null)
            group.f()

            val pool = group.d

            (pool.f as x8.b_2).close()
            Unit
        }

        6 -> (receiver as AtomicBoolean).get(


        )

        7 -> (receiver as RewardUnlockManager).current()

        8 -> c0_2.a1((receiver as k0_2).V)

        9 -> {
            val view = receiver as View

            // On API 30 and above, b3.d_2.i runs first. The returned value comes only from the API
            // 29 check, which gives null on older releases or when d returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                b3.d_2.i(view)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                b3.c_2.d(view)?.let { b3.b_2(it, view) }
            } else {
                null
            }
        }

        10 -> {
            val scheduler = receiver as WallpaperScheduler
            // check throws IllegalStateException when "enabled" is false or absent, so nothing is
            // submitted.
            check(scheduler.prefs.getBoolean("enabled", false))

            // Passes an AutoWallpaperWorker request with a CONNECTED constraint and an empty
            // trigger set under a fixed name with KEEP.
            y9.r_2.f(
                scheduler.context
            )
                .c(
                    "auto_wallpaper_immediate_work",
                    x9.n_2.KEEP,
                    x9.a0_2(AutoWallpaperWorker::class.java)
                        .g(
                            x9.f_2(
                                ga.h_2(null), x9.y_2.CONNECTED, false, false, false, false, -1L, -1L,
                                LinkedHashSet<androidx.work.Constraints.ContentUriTrigger>().toSet()
                            )
                        )
                        .b()

                )
            Unit
        }

        11 -> (receiver as WallpaperCatalogViewModel).refresh()

        12 -> {

            // Logging happens before the page changes.
            val controller = receiver as WallpaperCatalogViewModel
            controller.analytics.log("Categories", "browsePage")

            controller.browseState
                .apply {
                    // Rereads value on each pass until i(old, new) returns true. Only page differs
                    // from old.
                    do {
                        val old = value
                    } while (!i(
                            old, (old as BrowseState)
                                .copy(
                                    page = BrowsePage.Categories
                                )
                        )
                    )
                }
            Unit
        }

        13 -> (receiver as WallpaperCatalogViewModel).refresh()

        14 -> (receiver as WallpaperCatalogViewModel).loadMore()

        15 -> (receiver as CreationController).confirm()

        16 -> (receiver as CreationController).dismiss()

        17 -> {
            val vm = receiver as CreationController

            // Undo decrements b before indexing. Example: b = 2 becomes 1 and a[1] is taken. With
            // b = 0, nothing changes.
            val next = vm.history.let {
                if (it.b > 0) it.a[--it.b] as CreationProject else null
            }

            if (next != null) {
                vm.state.apply {
                    do {
                        val prev = value as CreationState
                        // canUndo and canRedo are read after history moved, so they describe the
                        // new position. next is fixed outside the retry loop.
                        val updated = prev.copy(
                            project = next,
                            canUndo = vm.history.b > 0,
                            canRedo = vm.history.a()
                        )
                    } while (!i(prev, updated))
                }
                // Runs only after state already holds next.
                vm.applyProject(next)
            }


            Unit

        }

        18 -> {
            val vm = receiver as CreationController
            // Redo increments b only when history.a() is true. Example: b = 1 becomes 2 and a[2]
            // is taken.
            val nexta = vm.history.let {
                if (it.a()) {
                    it.a[++it.b] as CreationProject
                } else null
            }

            if (nexta != null) {
                vm.state.apply {
                    do {
                        val prev = value as CreationState
                        val updated = prev.copy(
                            project = nexta,
                            canUndo = vm.history.b > 0,
                            canRedo = vm.history.a()
                        )
                    } while (!i(prev, updated))
                }
                // As with undo, this runs after the state update.
                vm.applyProject(nexta)
            }


            Unit

        }

        else -> (receiver as CreationController).checkpoint()

    }


}
