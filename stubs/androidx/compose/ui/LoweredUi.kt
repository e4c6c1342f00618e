@file:JvmName("LoweredUiKt")

package androidx.compose.ui

import androidx.compose.runtime.Composer

// Bridge (no library counterpart): materializeModifier as lowered Kotlin code calls it.
fun Composer.materializeModifier(modifier: Modifier): Modifier = LoweredUiBridge.materialize(this, modifier)
