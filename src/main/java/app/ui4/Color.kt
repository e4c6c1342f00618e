package app.ui4

import androidx.compose.ui.graphics.Color

// Dark theme roles that the built-in dark colour scheme names; the primary is the app's default
// accent #4DFFA4.
val DarkPrimary = Color(0xFF4DFFA4)
val DarkSecondary = Color(0xFFFF7A45)
val DarkTertiary = Color(0xFF6E93FF)
val DarkBackground = Color(0xFF08090B)
val DarkSurface = Color(0xFF121418)
val DarkSurfaceVariant = Color(0xFF1A1D22)
val DarkSurfaceHighest = Color(0xFF23272D)
