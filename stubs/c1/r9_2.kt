/*
 * Each style field is read once from the wrapped Typography at construction; unwrap returns that
 * same Typography.
 */
package c1

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

// Stand-in for material3 Typography under its shrunk name: the real styles, letters in declaration
// order (`g` titleLarge, `l` bodySmall).
class r9_2(@JvmField val real: Typography) : material.TypeScale(real), h1.Unwrap {
    @JvmField val a: TextStyle = real.displayLarge
    @JvmField val b: TextStyle = real.displayMedium
    @JvmField val c: TextStyle = real.displaySmall
    @JvmField val d: TextStyle = real.headlineLarge
    @JvmField val e: TextStyle = real.headlineMedium
    @JvmField val f: TextStyle = real.headlineSmall
    @JvmField val g: TextStyle = real.titleLarge
    @JvmField val h: TextStyle = real.titleMedium
    @JvmField val i: TextStyle = real.titleSmall
    @JvmField val j: TextStyle = real.bodyLarge
    @JvmField val k: TextStyle = real.bodyMedium
    @JvmField val l: TextStyle = real.bodySmall
    @JvmField val m: TextStyle = real.labelLarge
    @JvmField val n: TextStyle = real.labelMedium
    @JvmField val o: TextStyle = real.labelSmall
    override fun unwrap(): Any = real
}
