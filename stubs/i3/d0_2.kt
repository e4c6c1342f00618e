package i3

import androidx.compose.ui.text.font.FontWeight

// Plain stand-in for Compose text's SpanStyle under its shrunk name, with the font members a span's typeface is
// resolved from: family (f), weight (c), style (d) and synthesis (e), each boxed with its code in `a`.
class d0_2(@JvmField val f: Any?, @JvmField val c: FontWeight?, @JvmField val d: Code?, @JvmField val e: Code?) {
    class Code(@JvmField val a: Int)
}
