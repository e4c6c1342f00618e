// Compose's SolidColor brush under the translator's name: the served class itself.
package graphics

typealias SolidColorBrush = androidx.compose.ui.graphics.SolidColor
