package ne

// Plain stand-in for a shrunk helper whose result the pager's snap drops: reads the layout info's
// viewport size.
object r9_2 {
    @JvmStatic fun a(layoutInfo: j0.v_2): Int = layoutInfo.d
}
