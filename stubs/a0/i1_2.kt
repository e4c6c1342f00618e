package a0

// Stand-in for foundation's FlingBehavior (the type) under its shrunk name; a0.t_2 is one.
interface i1_2 : app.gestures.FlingBehavior
