// Compose's ImageVector under the translator's name: the served class itself.
package vector

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
