package e0

// Another translation's name for foundation's size modifiers (app.ui.layout.SizeModifiers) under the shrunk package.
typealias LayoutModifiers = app.ui.layout.SizeModifiers
