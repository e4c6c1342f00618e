package app.ui2

// material3's SliderColors under another translation's name, holding the real one.
class SliderColors(@JvmField val real: androidx.compose.material3.SliderColors)
