package app.ui4

import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cyvinix.wallpaper.one4wall.R

/**
 * Only regular and bold files are given, so a style asking for another weight falls back to one of
 * these two.
 */
private val fontFamily = FontFamily(
    Font(R.font.funnel_display_regular, FontWeight.Normal),
    Font(R.font.funnel_display_bold, FontWeight.Bold),
)

// Built-in dark colour scheme; unset roles keep the Material defaults.
private val darkColorScheme = androidx.compose.material3.darkColorScheme(
    primary = DarkPrimary,
    onPrimary = Color(0xFF04150C),
    primaryContainer = Color(0xFF0E2A1C),
    onPrimaryContainer = DarkPrimary,
    secondary = DarkSecondary,
    onSecondary = Color.White,
    secondaryContainer = DarkPrimary,
    onSecondaryContainer = Color(0xFF04150C),
    tertiary = DarkTertiary,
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFF0E1E4A),
    onTertiaryContainer = Color(0xFF9FB8FF),
    background = DarkBackground,
    onBackground = Color(0xFFF4F5F6),
    surface = DarkSurface,
    onSurface = Color(0xFFF4F5F6),
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = Color(0xFF9AA0A8),
    surfaceTint = Color.Transparent,
    error = Color(0xFFFF6B6B),
    onError = Color(0xFF2B0000),
    outline = Color(0xFF3A3F46),
    outlineVariant = Color(0xFF262A30),
    surfaceContainer = DarkSurface,
    surfaceContainerHigh = DarkSurfaceVariant,
    surfaceContainerHighest = DarkSurfaceHighest,
    surfaceContainerLow = Color(0xFF0D0F12),
    surfaceContainerLowest = DarkBackground,
)

// Built-in light colour scheme; unset roles keep the Material defaults.
private val lightColorScheme = androidx.compose.material3.lightColorScheme(
    primary = Color(0xFF0B8F5C),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD3FFE9),
    onPrimaryContainer = Color(0xFF033D26),
    secondary = Color(0xFFE24E12),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF0B8F5C),
    onSecondaryContainer = Color.White,
    tertiary = Color(0xFF2557D6),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFDCE5FF),
    onTertiaryContainer = Color(0xFF0B2A7A),
    background = Color(0xFFF3F4F6),
    onBackground = Color(0xFF111316),
    surface = Color.White,
    onSurface = Color(0xFF111316),
    surfaceVariant = Color(0xFFE9EBEF),
    onSurfaceVariant = Color(0xFF5B626B),
    surfaceTint = Color.Transparent,
    outline = Color(0xFFC9CDD3),
    outlineVariant = Color(0xFFE2E5E9),
    surfaceContainer = Color.White,
    surfaceContainerHigh = Color(0xFFEFF1F4),
    surfaceContainerHighest = Color(0xFFE6E8EC),
    surfaceContainerLow = Color(0xFFF8F9FA),
    surfaceContainerLowest = Color.White,
)

/**
 * All fifteen styles are replaced below, so none keeps its Material default. Letter spacing is in
 * sp and tightens as the size grows.
 */
private val typography = Typography().run {
    // Bold headings and labels, regular body text.
    fun t(weight: FontWeight, size: Int, line: Int, tracking: Float) = TextStyle(
        fontFamily = fontFamily,
        fontWeight = weight,
        fontSize = size.sp,
        lineHeight = line.sp,
        letterSpacing = tracking.sp,
    )
    copy(
        displayLarge = t(FontWeight.Bold, 68, 72, -2.0f),
        displayMedium = t(FontWeight.Bold, 54, 58, -1.5f),
        displaySmall = t(FontWeight.Bold, 40, 44, -1.0f),
        headlineLarge = t(FontWeight.Bold, 34, 40, -0.6f),
        headlineMedium = t(FontWeight.Bold, 30, 36, -0.5f),
        headlineSmall = t(FontWeight.Bold, 24, 30, -0.3f),
        titleLarge = t(FontWeight.Bold, 20, 26, -0.2f),
        titleMedium = t(FontWeight.Bold, 16, 22, 0.0f),
        titleSmall = t(FontWeight.Bold, 14, 20, 0.0f),
        bodyLarge = t(FontWeight.Normal, 16, 24, 0.0f),
        bodyMedium = t(FontWeight.Normal, 14, 20, 0.0f),
        bodySmall = t(FontWeight.Normal, 12, 16, 0.0f),
        labelLarge = t(FontWeight.Bold, 14, 20, 0.0f),
        labelMedium = t(FontWeight.Bold, 12, 16, 0.3f),
        labelSmall = t(FontWeight.Bold, 11, 16, 1.0f),
    )
}

// Corner sizes are given in percent of the shape's size.
private val shapes = Shapes(
    extraSmall = RoundedCornerShape(10),
    small = RoundedCornerShape(14),
    medium = RoundedCornerShape(20),
    large = RoundedCornerShape(28),
    extraLarge = RoundedCornerShape(32),
)

/** AppTheme in its lowered form (the content a lowered body, the composer and its flags last), as the widget configuration calls it. */
fun AppTheme(mode: String, accent: String?, materialYou: Boolean, content: r1.d_2, c: app.dispatch2.Composer, changed: Int) =
    (c as h1.h0_2).call { AppTheme(mode, accent, materialYou, content.c0) }

/**
 * Applies the app theme. [mode] "Dark" forces dark colours, "System" follows the
 * device setting and anything else uses light colours. With [materialYou] on
 * Android 12+ the system's dynamic colours are used; otherwise a custom [accent]
 * in `#RRGGBB` form recolours the primary roles.
 */
@Composable
fun AppTheme(
    mode: String,
    accent: String?,
    materialYou: Boolean,
    content: @Composable () -> Unit,
) {
    // Mode matching is case-sensitive. For "System" only the night bits of uiMode count, so an
    // undefined night mode reads as light.
    val dark = when (mode) {
        "Dark" -> true
        "System" -> (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        else -> false
    }
    val baseScheme = if (dark) darkColorScheme else lightColorScheme
    // Dynamic colours win: on Android 12+ with materialYou set, accent is ignored. On older
    // versions the flag has no effect and the accent branch applies.
    val scheme = when {
        // Material You colours from the system palette (Android 12+).
        materialYou && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (dark) {
                val ctx = LocalContext.current
                dynamicDarkColorScheme(ctx)
            } else {
                val ctx = LocalContext.current
                dynamicLightColorScheme(ctx)
            }
        // A null accent, or #4DFFA4 in any letter case, keeps the base scheme unchanged.
        accent != null && !accent.equals("#4DFFA4", ignoreCase = true) -> {
            // parseColor throws on text it cannot read, and runCatching turns that into null, so a
            // bad accent falls back to the unchanged base scheme. It also accepts forms other than
            // #RRGGBB.
            val pr = runCatching { Color(android.graphics.Color.parseColor(accent)) }.getOrNull()
            if (pr != null) {
                // Dark content on light accents, light content on dark ones.
                val onAccent = if (pr.luminance() > 0.4f) Color.Black else Color.White
                baseScheme.copy(
                    primary = pr,
                    onPrimary = onAccent,
                    primaryContainer = pr.copy(alpha = if (dark) 0.18f else 0.16f).compositeOver(baseScheme.background),
                    onPrimaryContainer = pr,
                    secondaryContainer = pr,
                    onSecondaryContainer = onAccent,
                )
            } else baseScheme
        }
        else -> baseScheme
    }

    // Shapes and typography stay the same for every mode and scheme.
    // The palette local that the translated screens read (accent and inactive colours) follows the scheme.
    MaterialTheme(colorScheme = scheme, shapes = shapes, typography = typography) {
        androidx.compose.runtime.CompositionLocalProvider(app.ui.focus.PaletteLocals.palette provides app.ui.focus.ColorPalette(scheme), content = content)
    }
}

/**
 * True when the current colour scheme's background is dark.
 */
@Composable
fun isDarkTheme(): Boolean =
    MaterialTheme.colorScheme.background.luminance() < 0.5f
