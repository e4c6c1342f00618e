package x1

// Another translation's name for Modifier.Companion (app.ui.AppTheme) under the shrunk package.
typealias AppTheme = app.ui.AppTheme
