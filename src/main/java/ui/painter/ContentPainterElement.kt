/*
 * Builds and updates a ContentPainterNode from a painter, alignment and content scale, always with
 * alpha 1.0 and no color filter. equals and hashCode cover the same three values plus the fixed
 * alpha, so two elements with equal inputs compare equal. update copies the new values into an
 * existing node, always invalidates drawing, and invalidates measurement only when the intrinsic
 * size changes.
 */
package ui.painter

import d2.Size
import rh.HashCombiner
import v2.ContentScale
import x1.Alignment
import x2.ModifierNodeElement
import x2.Nodes

class ContentPainterElement(
    @JvmField val painter: NotificationHandler,
    @JvmField val alignment: Alignment,
    @JvmField val contentScale: ContentScale,
) : ModifierNodeElement<ContentPainterNode>() {

    override fun create(): ContentPainterNode {
        val p = ContentPainterNode()
        p.painter = painter
        p.alignment = alignment
        p.contentScale = contentScale
        // Alpha is always 1.0 here, matching update, equals and toString.
        p.alpha = 1.0f

        return p
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterElement) return false

        return painter.equals(other.painter) &&
            alignment.equals(other.alignment) &&
            contentScale == other.contentScale &&
            1.0f.compareTo(1.0f) == 0
    }


    override fun update(node: ContentPainterNode) {
        // The size check must run before node.painter is overwritten, because afterwards both
        // sides would be the same painter. For example, old and new painters of 100x100 leave
        // measurement alone.
        val changedShape = !Size.equals(node.painter.intrinsicSize(), painter.intrinsicSize())

        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = 1.0f

        if (changedShape) {
            Nodes.invalidateMeasurement(node)
        }

        // Drawing is invalidated on every update, even when only the alignment or scale changed.
        Nodes.invalidateDraw(node)
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        // The fixed alpha 1.0 is folded in last, so equal elements still produce equal hashes.
        return HashCombiner.mixFloat(1.0f, 31 * result, 31)
    }

    override fun toString(): String {
        return "ContentPainterElement(" +
            "painter=$painter, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=1.0, " +
            "colorFilter=null)"
    }
}
