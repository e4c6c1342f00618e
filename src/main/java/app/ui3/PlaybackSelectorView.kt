/*
 * Extends GridHeader with two-step gestures held in two fields: processInput stores a qualifying
 * pointer change in pendingSwipe, and updateSelection stores a qualifying action in
 * pendingSelection. A later Main pass either completes the pending gesture, calling
 * runPropertyPicker and dismiss when paintCell is set, or cancels it through clearSelection. A
 * Final pass cancels when some other change or action than the stored one is active.
 * clearSelection resets only the field that matches its flag and always calls beginPrecision;
 * onPause and onReset use it to drop pending state.
 */
package app.ui3

import app.ui.d4
import app.ui.e4_2
import ads.a_2
import android.view.KeyEvent
import kotlin.math.abs
import o2.b_2
import r2.l_2
import r2.m_2
import r2.t_2
import r2.u_2
import y2.q2_2

open class PlaybackSelectorView(
    owner: c0.i_2,
    layer: NodeFactory,
    haptic: Boolean,
    circular: Boolean,
    mark: String,
    hit: f3.j_2,
    band: () -> Unit,
) : GridHeader(owner, layer, haptic, circular, mark, hit, band) {
    var pendingSwipe: u_2? = null
    var pendingSelection: b_2? = null

    override fun processInput(state: l_2, pass: m_2, consumed: Long) {
        super.processInput(state, pass, consumed)
        if (pass == m_2.Main) {
            val swipe = pendingSwipe
            if (swipe != null) {
                // A pending swipe completes only when every change passes t_2.c; otherwise any
                // change that reports b() or for which t_2.f is true against touchPadding cancels
                // the swipe, and if there is none the swipe keeps waiting.
                val changes = state.a as List<u_2>
                for (i in changes.indices) {
                    if (!t_2.c(changes[i])) {
                        val padding = touchPadding(consumed)
                        for (j in changes.indices) {
                            val change = changes[j]
                            if (change.b() || t_2.f(change, consumed, padding)) {
                                clearSelection(false)
                                return
                            }
                        }
                        return
                    }
                }
                changes[0].a()
                if (paintCell) {
                    runPropertyPicker(swipe.c, false)
                    dismiss.invoke()
                }
                pendingSwipe = null
                return
            }
            // Without a pending swipe, a new one starts only when d4.e accepts the state, and the
            // first change is stored.
            if (!d4.e(state, true)) return
            val change = (state.a as List<u_2>)[0]
            change.a()
            pendingSwipe = change
            if (paintCell) {
                revealCued(change)
                return
            }
            return
        }
        if (pass != m_2.Final) return
        val drop = pendingSwipe ?: return
        val list = state.a as List<u_2>
        for (i in list.indices) {
            val item = list[i]
            if (item.b() && item != drop) {
                clearSelection(false)
                return
            }
        }
    }

    override fun onReset() {
        super.onReset()
        clearSelection(false)
    }

    override fun onKeyUp(event: KeyEvent) {
        dismiss.invoke()
    }

    override fun onKeyDown(event: KeyEvent): Boolean = false

    override fun onPause() {
        clearSelection(true)
    }

    /**
     * true clears pendingSelection and false clears pendingSwipe, leaving the other field as it
     * is.
     */
    fun clearSelection(keepActive: Boolean) {
        if (keepActive) {
            pendingSelection = null
        } else {
            pendingSwipe = null
        }
        beginPrecision(keepActive)
    }

    override fun updateSelection(dragging: a_2, baseline: m_2) {
        val actions = dragging.c as ArrayList<b_2>
        padWheel()
        // material is created at most once, on the first call with paintCell set.
        if (paintCell && material == null) {
            val anchor = DelegatedNode(this)
            runPeriodGrid(anchor)
            material = anchor
        }
        if (baseline == m_2.Main) {
            val bench = pendingSelection
            if (bench == null) {
                for (i in actions.indices) {
                    if (e4_2.i(actions[i])) {
                        val pick = actions[0]
                        pick.i = true
                        pendingSelection = pick
                        if (paintCell) {
                            polishOrb(pick)
                        }
                        return
                    }
                }
                return
            }
            // Any action that is not skipped (the skipped case is i unset, h set and d unset)
            // triggers the check below, which cancels if some action has i set or lies farther
            // than critical from the stored one, and otherwise keeps waiting; completion is
            // reached only when every action is skipped.
            for (i in actions.indices) {
                val item = actions[i]
                if (!item.i && item.h && !item.d) continue
                val critical = (x2.l_2.h(this, y2.l1_2.t) as q2_2).f()
                for (j in actions.indices) {
                    val step = actions[j]
                    val hasGap = abs(d2.b_2.d(d2.b_2.e(step.c, bench.c))) > critical
                    if (step.i || hasGap) {
                        clearSelection(true)
                        return
                    }
                }
                return
            }
            actions[0].i = true
            if (paintCell) {
                runPropertyPicker(bench.c, true)
                dismiss.invoke()
            }
            pendingSelection = null
            return
        }
        if (baseline != m_2.Final) return
        // In the Final pass, any action other than the stored one that has i set cancels the
        // selection.
        val bench = pendingSelection ?: return
        for (i in actions.indices) {
            val drop = actions[i]
            if (drop.i && drop != bench) {
                clearSelection(true)
                return
            }
        }
    }
}
