package x1

// Stand-in for Alignment.Horizontal (the type) under its shrunk name; x1.g is one.
interface c_2 : app.modifier.HorizontalAlignment
