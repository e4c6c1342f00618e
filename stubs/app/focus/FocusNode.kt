package app.focus

// Compose ui's FocusTargetNode under a translated name: a focus target that a traversal visits
// (ValueCapture's last kind keeps the last one).
interface FocusNode
