package h2

// Stand-in for a Compose graphics layer under its shrunk name, which LayerController only holds (no member of it is called).
class b_2
