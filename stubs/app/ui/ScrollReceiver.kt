package app.ui

// Compose foundation's ScrollScope (the receiver of a scroll or fling, which scrollBy takes) under the
// translator's name; lowered suspend lambdas cast their receiver to it.
interface ScrollReceiver : androidx.compose.foundation.gestures.ScrollScope
