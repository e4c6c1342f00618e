package app.ui4

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

// Sticker name with its x/y position fractions, paired with its swing duration in milliseconds
val animals = listOf(
    Triple("bear", 0.2f, 0.44f) to 2300,
    Triple("cat", 0.52f, 0.5f) to 2900,
    Triple("bunny", 0.82f, 0.42f) to 2600,
)

/**
 * Card of swinging stickers. A click anywhere on the card calls onClick.
 */
@Composable
fun createStickers(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Starts as an empty map, so the scene first draws without images and recomposes once
    // loadStickerImages returns.
    val stickerImages = produceState(emptyMap<String, Any>()) {
        value = loadStickerImages(context)
    }
    // One transition drives all stickers. Each sweeps 8 units over its own duration (the bear
    // takes 2300 ms). Reverse swings back to the start value instead of jumping.
    val infiniteTransition = rememberInfiniteTransition(label = "battery-swing")

    // Neighbouring stickers swing in opposite directions
    val swayOffsets = animals.mapIndexed { index, pair ->
        infiniteTransition.animateFloat(
            initialValue = if (index % 2 == 0) -4f else 4f,
            targetValue = if (index % 2 == 0) 4f else -4f,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = pair.second, easing = FastOutSlowInEasing),
                RepeatMode.Reverse,
            ),
            label = "swing-$index",
        )
    }
    val textColor = MaterialTheme.colorScheme.onSurface
    val gradient = listOf(Color(0xFF7BE495), Color(0xFF34C759))

    // Zero padding lets the scene fill the card edge to edge.
    ActionCard(
        modifier = modifier.testTag("create-battery-stickers"),
        containerColor = MaterialTheme.colorScheme.primary,
        contentAlignment = Alignment.Center,
        onClick = onClick,
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        BatteryStickerScene(textColor, stickerImages, swayOffsets, gradient)
    }
}
