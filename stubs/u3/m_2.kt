package u3

// Stand-in for Compose's LayoutDirection under its shrunk name.
enum class m_2 { Ltr, Rtl }
