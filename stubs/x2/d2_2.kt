package x2

import androidx.compose.runtime.Applier

// Stand-in for the composer's Applier under its shrunk name.
class d2_2(@JvmField val real: Applier<*>)
