package c1

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

// material3's TooltipState under its shrunk names: l9_2 is the state a lowered show lambda
// (a0.e2_2) shows, m9_2 the one whose `a` is dismiss. Both hand on to the real state.
@OptIn(ExperimentalMaterial3Api::class)
open class l9_2(@JvmField val real: TooltipState) : h1.Unwrap {
    override fun unwrap(): Any = real
}

@OptIn(ExperimentalMaterial3Api::class)
open class m9_2(@JvmField val real: TooltipState) : h1.Unwrap {
    override fun unwrap(): Any = real

    fun a() = real.dismiss()
}
