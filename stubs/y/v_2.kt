package y

import androidx.compose.foundation.BorderStroke

/** Stand-in for foundation's BorderStroke under its shrunk name, wrapping the real one. */
class v_2(@JvmField val real: BorderStroke)
