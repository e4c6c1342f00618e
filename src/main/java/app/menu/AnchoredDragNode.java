/*
 * Modifier node holding the anchor dispatcher set by AnchoredDragElement. On attach, and whenever
 * semantics are applied, it walks nodes under AnchorSemantics.KEY, passing either a dispatcher or
 * a block bound to the semantics receiver.
 */
package app.menu;

import app.node.Nodes;

import app.node.SemanticsProvider;

import app.semantics.SemanticsReceiver;

import app.ui.LambdaDispatcher;

import app.uicore.ModifierNode;

public final class AnchoredDragNode extends ModifierNode implements SemanticsProvider {
    public LambdaDispatcher anchor;

    @Override
    public final void onAttach() {
        Nodes.traverse(this, AnchorSemantics.KEY, new LambdaDispatcher(21));
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        AnchorSemanticsBlock block = new AnchorSemanticsBlock(receiver, 0);
        Nodes.traverse(this, AnchorSemantics.KEY, block);
        this.anchor.getClass();
    }
}
