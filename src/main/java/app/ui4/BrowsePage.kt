package app.ui4

/** The page of the Browse tab: its home, or a listing of one category. */
enum class BrowsePage { Home, Categories }
