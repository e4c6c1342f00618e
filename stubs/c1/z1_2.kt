package c1

import androidx.compose.material3.LocalContentColor

// material3's ContentColorKt under its shrunk name: `a` is LocalContentColor.
object z1_2 {
    @JvmField val a = LocalContentColor
}
