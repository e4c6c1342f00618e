package app.ui

// Compose foundation's PressGestureScope (the receiver of a tap detector's onPress) under the translator's name.
interface ElapsedReceiver : androidx.compose.foundation.gestures.PressGestureScope
