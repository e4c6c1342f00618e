/*
 * Lazily builds and caches a check-circle vector icon, and walks a slot table's groups. Two walks
 * go upward from one group to the root, adding each group to a NodeCollector. The third searches
 * downward through a range for a marked reference group owned by a given CompositionOwner. In both
 * upward walks, the first entry gets a starting value and each later entry gets the anchor of the
 * group recorded before it. The search descends only into groups where containsMark is true and
 * returns the first match in depth-first order.
 */
package app.wallpaper3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.dispatch2.ComposerTypes
import app.dispatch2.CompositionOwner
import app.dispatch2.GroupInfo
import app.dispatch2.GroupKeys
import app.dispatch2.ProviderInfo
import app.slots.SlotGroup
import app.slots.SlotGroupWriter
import app.tracing.NodeCollector

object SlotTableUtils {

    /**
     * Null until the first getCheckCircleIcon call, then holds the built icon.
     */
    var _checkCircleIcon: ImageVector? = null

    fun getCheckCircleIcon(): ImageVector {
        _checkCircleIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.CheckCircle", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(10f, 17f)
            lineToRelative(-5f, -5f)
            lineToRelative(1.41f, -1.41f)
            lineTo(10f, 14.17f)
            lineToRelative(7.59f, -7.59f)
            lineTo(19f, 8f)
            lineToRelative(-9f, 9f)
            close()
        }.build()
        // Stored so later calls return this same instance instead of rebuilding the path.
        _checkCircleIcon = icon
        return icon
    }

    /** Builds a list of all parent group entries up to the root of the composition tree. */
    fun collectAncestors(table: SlotGroup, startIndex: Int, anchor: Int?): ArrayList<Any?> {
        val handle = NodeCollector(table, 0)
        var currNode = startIndex
        var currParent = table.parentOf(startIndex)
        // nodeAnchor runs one step ahead of currAnchor. For a start group S with parent P, S is
        // added with the anchor argument and P with anchor(S).
        var nodeAnchor = table.anchor(startIndex)

        var currAnchor: Any? = anchor
        while (currNode >= 0) {
            // Groups without an object key are recorded with ComposerTypes.empty.
            val id = if (table.hasObjectKey(currNode)) table.objectKey(table.groups, currNode) else ComposerTypes.empty
            handle.addGroup(table.groupKey(currNode), id, table.slotTable.sourceInfo(currNode), currAnchor)
            if (currParent >= 0) {
                val parentAnchor = table.anchor(currParent)
                val nextParent = table.parentOf(currParent)
                currAnchor = nodeAnchor
                nodeAnchor = parentAnchor
                currNode = currParent
                currParent = nextParent
            } else {
                // At the root the parent index is negative, so assigning it ends the loop after
                // this entry.
                currNode = currParent
                currAnchor = nodeAnchor
            }
        }
        return handle.entries as ArrayList<Any?>
    }

    /** Collects group entries from the given group up through its parents. */
    fun collectNodes(table: SlotGroupWriter, read: Int?, len: Int, startIdx: Int?): List<Any?> {
        // A closed writer, or one with no groups, yields an empty list without creating a
        // collector.
        if (table.closed || table.groupCount() == 0) return emptyList()
        val handle = NodeCollector(table, 1)
        // Without startIdx, the walk continues from the writer's current parent or, when that is
        // negative, from the parent of group len.
        var endIdx = startIdx ?: table.parent.let { if (it < 0) table.parentOf(table.groups, len) else it }

        var currAnchor: Any? = read
        if (read == null) {
            // Slot offset of the group, adjusted by any recorded offset for it
            val j = table.currentSlot - table.dataIndex(table.groups, table.addressOf(len))
            currAnchor = j + (table.slotOffsets?.get(len)?.adjustment ?: 0)
        }

        var idx = len
        var cId = if (table.addressOf(idx) * 5 < table.groups.size) table.groupKey(idx) else {
            // A group past the end of the table is replaced by its parent
            val next = if (endIdx >= 0) table.parentOf(table.groups, endIdx) else endIdx
            val key = table.groupKey(endIdx)
            idx = endIdx
            endIdx = next
            key
        }

        while (idx >= 0) {
            // When this bit of the group's second stored int is set, its object key is recorded;
            // otherwise ComposerTypes.empty is recorded.
            val aux = if ((table.groups[table.addressOf(idx) * 5 + 1] and 0x20000000) != 0) table.objectKey(idx) else ComposerTypes.empty
            handle.addGroup(cId, aux, table.sourceInfo(idx), currAnchor)
            // The next, parent entry is recorded with this group's anchor.
            currAnchor = table.anchor(idx)
            if (endIdx >= 0) {
                val next = table.parentOf(table.groups, endIdx)
                cId = table.groupKey(endIdx)
                idx = endIdx
                endIdx = next
            } else {
                idx = endIdx
            }
        }
        return handle.entries as ArrayList<Any?>
    }

    /** Searches a sub-tree range for the reference group owned by the given owner. */
    fun findNodeIndex(group: SlotGroup, provider: CompositionOwner, start: Int, end: Int): Int? {
        var current = start
        while (current < end) {
            // Adding the value stored at offset 3 of the group's five ints gives the index just
            // past this group's subtree, where the next sibling starts.
            val currentEnd = current + group.groups[current * 5 + 3]
            // A match needs a mark, group key 206, the reference object key, and a slot 0 holding
            // a ProviderInfo whose observer is a GroupInfo owned by provider.
            if (group.hasMark(current) && group.groupKey(current) == 206 && group.objectKey(group.groups, current) == GroupKeys.referenceKey) {
                val compInfo = (group.slotAt(current, 0) as? ProviderInfo)?.observer() as? GroupInfo
                if (compInfo != null && compInfo.owner == provider) return current
            }
            // Children are scanned only when containsMark is true, and a match found there is
            // returned before later siblings are checked.
            if (group.containsMark(current)) {
                findNodeIndex(group, provider, current + 1, currentEnd)?.let { return it }
            }
            current = currentEnd
        }
        return null
    }
}
