package e0

// Stand-in for Arrangement.Horizontal under its shrunk name (the type; the spaced arrangements are ones).
interface f_2 : app.layout.HorizontalArrangement
