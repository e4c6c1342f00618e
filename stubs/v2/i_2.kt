package v2

// Plain stand-in for a layout option under its shrunk name, which WidgetConfigContent kind 2 hands on to
// ne.o1_2 (nothing in the build creates one).
class i_2
