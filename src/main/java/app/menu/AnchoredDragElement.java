/*
 * Node element that carries an anchor dispatcher into an AnchoredDragNode. create builds a fresh
 * node holding the anchor, and update copies the current anchor onto an existing node.
 */
package app.menu;

import app.node.NodeElement;

import app.node.Nodes;

import app.ui.LambdaDispatcher;

import app.uicore.ModifierNode;

public final class AnchoredDragElement extends NodeElement {
    public final LambdaDispatcher anchor;

    public AnchoredDragElement(LambdaDispatcher lambdaDispatcher) {
        this.anchor = lambdaDispatcher;
    }

    @Override
    public final ModifierNode create() {
        AnchoredDragNode anchoredDragNode = new AnchoredDragNode();
        anchoredDragNode.anchor = this.anchor;
        return anchoredDragNode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality compares the anchor by reference, while hashCode uses the anchor's own
        // hashCode, so elements sharing one anchor object are equal.
        return (obj instanceof AnchoredDragElement) && this.anchor == ((AnchoredDragElement) obj).anchor;
    }

    @Override
    public final void update(ModifierNode node) {
        AnchoredDragNode anchoredDragNode = (AnchoredDragNode) node;
        anchoredDragNode.anchor = this.anchor;
        // Semantics are invalidated after the swap so the node recomputes them with the new
        // anchor.
        Nodes.invalidateSemantics(anchoredDragNode);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.anchor.hashCode();
    }
}
