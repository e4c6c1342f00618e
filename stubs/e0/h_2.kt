package e0

// Stand-in for Arrangement.Vertical under its shrunk name (the type; e0.d_2 and the spaced arrangements are ones).
interface h_2 : app.layout.VerticalArrangement
