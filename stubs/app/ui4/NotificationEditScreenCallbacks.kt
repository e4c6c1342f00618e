package app.ui4

// Another translation's name for the shrunk ManagedActivityResultLauncher (e.j_2) that the "edit your image"
// card (EditorCardContent) hands to its picker action.
typealias NotificationEditScreenCallbacks = e.j_2
