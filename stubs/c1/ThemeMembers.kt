package c1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Shrunk member names that real-Compose code reads on the real ColorScheme and Typography; each
// returns the real member (letters follow declaration order, as in p1_2 and r9_2).
@get:JvmName("color_a") val ColorScheme.a: Color get() = primary
@get:JvmName("color_b") val ColorScheme.b: Color get() = onPrimary
@get:JvmName("color_c") val ColorScheme.c: Color get() = primaryContainer
@get:JvmName("color_d") val ColorScheme.d: Color get() = onPrimaryContainer
@get:JvmName("color_e") val ColorScheme.e: Color get() = inversePrimary
@get:JvmName("color_f") val ColorScheme.f: Color get() = secondary
@get:JvmName("color_g") val ColorScheme.g: Color get() = onSecondary
@get:JvmName("color_h") val ColorScheme.h: Color get() = secondaryContainer
@get:JvmName("color_i") val ColorScheme.i: Color get() = onSecondaryContainer
@get:JvmName("color_j") val ColorScheme.j: Color get() = tertiary
@get:JvmName("color_k") val ColorScheme.k: Color get() = onTertiary
@get:JvmName("color_l") val ColorScheme.l: Color get() = tertiaryContainer
@get:JvmName("color_m") val ColorScheme.m: Color get() = onTertiaryContainer
@get:JvmName("color_n") val ColorScheme.n: Color get() = background
@get:JvmName("color_o") val ColorScheme.o: Color get() = onBackground
@get:JvmName("color_p") val ColorScheme.p: Color get() = surface
@get:JvmName("color_q") val ColorScheme.q: Color get() = onSurface
@get:JvmName("color_r") val ColorScheme.r: Color get() = surfaceVariant
@get:JvmName("color_s") val ColorScheme.s: Color get() = onSurfaceVariant
@get:JvmName("color_t") val ColorScheme.t: Color get() = surfaceTint
@get:JvmName("color_u") val ColorScheme.u: Color get() = inverseSurface
@get:JvmName("color_v") val ColorScheme.v: Color get() = inverseOnSurface
@get:JvmName("color_w") val ColorScheme.w: Color get() = error
@get:JvmName("color_x") val ColorScheme.x: Color get() = onError
@get:JvmName("color_y") val ColorScheme.y: Color get() = errorContainer
@get:JvmName("color_z") val ColorScheme.z: Color get() = onErrorContainer
@get:JvmName("color_A") val ColorScheme.A: Color get() = outline
@get:JvmName("color_B") val ColorScheme.B: Color get() = outlineVariant
@get:JvmName("color_C") val ColorScheme.C: Color get() = scrim
@get:JvmName("color_D") val ColorScheme.D: Color get() = surfaceBright
@get:JvmName("color_E") val ColorScheme.E: Color get() = surfaceDim
@get:JvmName("color_F") val ColorScheme.F: Color get() = surfaceContainer
@get:JvmName("color_G") val ColorScheme.G: Color get() = surfaceContainerHigh
@get:JvmName("color_H") val ColorScheme.H: Color get() = surfaceContainerHighest
@get:JvmName("color_I") val ColorScheme.I: Color get() = surfaceContainerLow
@get:JvmName("color_J") val ColorScheme.J: Color get() = surfaceContainerLowest
@get:JvmName("color_K") val ColorScheme.K: Color get() = primaryFixed
@get:JvmName("color_L") val ColorScheme.L: Color get() = primaryFixedDim
@get:JvmName("color_M") val ColorScheme.M: Color get() = onPrimaryFixed
@get:JvmName("color_N") val ColorScheme.N: Color get() = onPrimaryFixedVariant
@get:JvmName("color_O") val ColorScheme.O: Color get() = secondaryFixed
@get:JvmName("color_P") val ColorScheme.P: Color get() = secondaryFixedDim
@get:JvmName("color_Q") val ColorScheme.Q: Color get() = onSecondaryFixed
@get:JvmName("color_R") val ColorScheme.R: Color get() = onSecondaryFixedVariant
@get:JvmName("color_S") val ColorScheme.S: Color get() = tertiaryFixed
@get:JvmName("color_T") val ColorScheme.T: Color get() = tertiaryFixedDim
@get:JvmName("color_U") val ColorScheme.U: Color get() = onTertiaryFixed
@get:JvmName("color_V") val ColorScheme.V: Color get() = onTertiaryFixedVariant
@get:JvmName("style_a") val Typography.a: TextStyle get() = displayLarge
@get:JvmName("style_b") val Typography.b: TextStyle get() = displayMedium
@get:JvmName("style_c") val Typography.c: TextStyle get() = displaySmall
@get:JvmName("style_d") val Typography.d: TextStyle get() = headlineLarge
@get:JvmName("style_e") val Typography.e: TextStyle get() = headlineMedium
@get:JvmName("style_f") val Typography.f: TextStyle get() = headlineSmall
@get:JvmName("style_g") val Typography.g: TextStyle get() = titleLarge
@get:JvmName("style_h") val Typography.h: TextStyle get() = titleMedium
@get:JvmName("style_i") val Typography.i: TextStyle get() = titleSmall
@get:JvmName("style_j") val Typography.j: TextStyle get() = bodyLarge
@get:JvmName("style_k") val Typography.k: TextStyle get() = bodyMedium
@get:JvmName("style_l") val Typography.l: TextStyle get() = bodySmall
@get:JvmName("style_m") val Typography.m: TextStyle get() = labelLarge
@get:JvmName("style_n") val Typography.n: TextStyle get() = labelMedium
@get:JvmName("style_o") val Typography.o: TextStyle get() = labelSmall
