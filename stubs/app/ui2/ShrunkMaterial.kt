package app.ui2

// Another translation's package for material3 under its shrunk names (Kotlin callers only):
// Text, ColorScheme and its local, Typography and its local, the MaterialTheme getters and
// buttons, LinearProgressIndicator and Icon, as in c1.
typealias y8_2 = c1.y8_2
typealias p1_2 = c1.p1_2
typealias r9_2 = c1.r9_2
typealias s5_2 = c1.s5_2
typealias q5_2 = c1.q5_2
typealias e3_2 = c1.e3_2

// LocalColorScheme and LocalTypography (Java statics in c1, which an alias does not reach).
object q1_2 { @JvmField val a = c1.q1_2.a }
object s9_2 { @JvmField val a = c1.s9_2.a }
