package r9

// Plain stand-in for androidx.window's FoldingFeature under its shrunk name (the window library is
// not in the build): a fold of the display. None is ever reported, so screens lay out unfolded.
interface c_2
