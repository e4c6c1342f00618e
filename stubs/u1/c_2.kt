package u1

import androidx.compose.runtime.saveable.SaveableStateHolder

// Stand-in for SaveableStateHolder under its shrunk name.
interface c_2 : SaveableStateHolder
