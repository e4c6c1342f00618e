package editor

/** The editor's state as the creation save names it: the controller's [app.ui4.CreationState]. */
typealias CreationUiState = app.ui4.CreationState
