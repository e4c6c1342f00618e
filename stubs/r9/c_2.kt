package r9

// Plain stand-in for androidx.window's FoldingFeature under its shrunk name (PaywallScreen, a Java
// file, names it, so it cannot be a type alias of the served androidx.window's): a fold of the
// display. None is ever reported, so screens lay out unfolded.
interface c_2
