package z

// Plain stand-in for foundation's ContextMenuScope under its shrunk name (internal in the served
// library): the scope that a context menu's items are added to. Nothing here reads its members.
class d_2
