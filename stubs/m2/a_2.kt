package m2

/** Compose's HapticFeedback under its shrunk name. */
interface a_2
