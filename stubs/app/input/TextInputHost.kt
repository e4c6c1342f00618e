package app.input

// Stand-in for Compose ui's text input service host under the translator's name: the view that the
// input method serves.
class TextInputHost(@JvmField val view: Any)
