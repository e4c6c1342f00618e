package vi

// Plain stand-in for Play services' OptionalModuleApi under its shrunk name: a module an install request names.
open class c_2
