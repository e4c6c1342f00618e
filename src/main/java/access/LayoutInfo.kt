package access

/** How the main screen navigates: a side rail on wide windows, a bottom pill on compact ones. */
enum class NavLayout { SideRail, BottomPill }

/** The main screen's layout, from the window's width class. */
data class LayoutInfo(val layout: NavLayout)
