package d6

// Plain stand-in for a library model under its shrunk name, which WidgetConfigContent kind 2 hands on to
// ne.o1_2 (nothing in the build creates one).
class o0_2
