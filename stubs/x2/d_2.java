package x2;

import kotlin.jvm.functions.Function1;

// Stand-in for the node init block type under its shrunk name (a node -> Unit block, as
// Updater.init takes it).
public interface d_2 extends Function1 {}
