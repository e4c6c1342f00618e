package app.icons

// Compose's vector path nodes under the translator's names.
typealias PathNode = androidx.compose.ui.graphics.vector.PathNode
typealias MoveToPath = androidx.compose.ui.graphics.vector.PathNode.MoveTo
typealias RelativeLineToPath = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
typealias RelativeVerticalLineToPath = androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
typealias ClosePath = androidx.compose.ui.graphics.vector.PathNode.Close
typealias RelativeHorizontalLineToPath = androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
