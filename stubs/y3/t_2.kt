package y3

// Plain stand-ins for two library states under their shrunk names, which WidgetConfigContent kinds 0 and 1 hand
// on to their composables (nothing in the build creates one).
class t_2
class b0_2
