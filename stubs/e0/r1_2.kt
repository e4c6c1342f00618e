package e0

// Stand-in for PaddingValues (the type) under its shrunk name; e0.t1_2 is one.
interface r1_2 : app.layout.PaddingValues
