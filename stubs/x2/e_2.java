package x2;

import kotlin.jvm.functions.Function2;

// Stand-in for the node setter type of ComposeUiNode.Companion under its shrunk name (a
// (node, value) -> Unit setter, as Updater.set takes it).
public interface e_2 extends Function2 {}
