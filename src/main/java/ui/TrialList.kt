package ui

import app.ui4.SwitchRow

/**
 * The rows of a settings group (kind 1): one switch row for each (label, checked, change) triple,
 * tagged with its label.
 */
class TrialList(val kind: Int, val rows: List<Triple<String, Boolean, (Any?) -> Any?>>) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? {
        composer.call {
            for ((label, checked, change) in rows) SwitchRow(label, checked, { change(it) }, "widget-toggle-$label")
        }
        return Unit
    }
}
