package style

// Another translation's name for Compose's TextAlign, boxed (its value: 3 is Center).
class TextAlign(@JvmField val value: Int)
