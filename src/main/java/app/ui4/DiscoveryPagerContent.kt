/*
 * Lays out a wallpaper discovery carousel. Cards sit around a virtual ring over a blurred
 * backdrop, followed by the current title and optional label, previous and next buttons, a lock
 * toggle or position counter, and a page indicator. A HorizontalPager with empty pages supplies
 * the scroll position. The cards are drawn on top of it, each given the shared pagerState so its
 * angle, depth and current-item status follow that position. Gesture, drawing, semantics and click
 * objects are remembered and rebuilt when their inputs change, and they share lockedState,
 * focusState and previewState with the caller.
 */
package app.ui4

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.model.PreviewMode
import app.wallpaper5.Wallpaper
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds everything one frame of the carousel needs; invoke takes a BoxWithConstraintsScope so the
 * available size is known before layout.
 */
class DiscoveryPagerContent(
    val labelProvider: (@Composable (Wallpaper) -> String)?,
    val scale: Float,
    val items: List<Wallpaper>,
    val density: Density,
    val showArrows: Boolean,
    val pagerState: PagerState,
    val lockedState: MutableState<Boolean>,
    val focusState: MutableState<Boolean>,
    val onCardClick: HapticFeedback,
    val previewState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val previewEnabled: Boolean,
    val currentItem: Wallpaper,
    val backgroundColor: Color,
    val onPreviewClick: (() -> Unit)?
) {

    /**
     * Sizes are derived from the box constraints before anything is drawn. For a 400×500 dp box
     * with no label, scale 0.5 and six items: available height is 412 dp and the card is
     * 148.32×296.64 dp. The ring radius is max(163.2, 192) = 192 dp, the page size is about 201 dp
     * and the side padding is about 99.5 dp.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Height kept free below the carousel for the title, label and controls.
        val reservedHeight = if (labelProvider != null) 108.dp else 88.dp
        // Never below 36 dp, so a very short box still yields a positive card height.
        val availableHeight = (boxScope.maxHeight - reservedHeight).coerceAtLeast(36.dp)
        // Clamps the width-to-height ratio to 0.3..3 so extreme values cannot produce degenerate
        // or oversized cards.
        val safeScale = scale.coerceIn(0.3f, 3.0f)
        // Height is also capped so the resulting card width, height times scale, is at most half
        // the box width.
        val cardHeight = minOf(availableHeight * 0.72f, boxScope.maxWidth * 0.5f / safeScale)
        val cardWidth = cardHeight * safeScale
        // Cards sit on a ring wide enough to hold at least three of them side by side.
        val ringRadius = maxOf(
            cardWidth * 1.1f / (sin(3.1415927f / maxOf(items.size, 3)) * 2.0f),
            boxScope.maxWidth * 0.48f
        )
        // Arc length of one slot on the ring, used as the fixed pager page width; fewer than three
        // items still divide the circle into three slots.
        val pageSize = 6.2831855f / maxOf(items.size, 3) * ringRadius
        val maxWidth = boxScope.maxWidth
        // Computed once here and passed in pixel units to the drag handler and to each card's draw
        // block.
        val cardSizePx = with(density) { floatArrayOf(cardWidth.toPx(), cardHeight.toPx()) }
        val radiusPx = with(density) { ringRadius.toPx() }
        // Equal to 8% of the available height, about 33 dp for the 412 dp example above.
        val liftPx = with(density) { (availableHeight * 0.08f).toPx() }
        // The backdrop covers 90% of the smaller of available height and width.
        val backdropSize = minOf(availableHeight, maxWidth) * 0.9f

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Remembered with every value it captures as a key, so the handler is recreated
            // whenever one of them changes rather than keeping stale sizes or states.
            val handler: PointerInputEventHandler = remember(
                showArrows, pagerState, lockedState, items, focusState, boxScope, onCardClick,
                previewState, scope, previewEnabled, cardSizePx, liftPx, radiusPx
            ) {
                DiscoveryDragHandler(
                    showArrows, pagerState, cardSizePx, liftPx, items, lockedState, boxScope,
                    focusState, onCardClick, scope, previewState, previewEnabled, radiusPx
                )
            }
            // pointerInput restarts its gesture coroutine when any of these keys changes. Item ids
            // are used instead of the list itself, and lockedState.value instead of the state
            // holder, so a lock toggle or a different set of items restarts input handling.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(availableHeight)
                    .clipToBounds()
                    .pointerInput(
                        showArrows,
                        items.map { it.id },
                        lockedState.value,
                        maxWidth,
                        availableHeight,
                        safeScale,
                        block = handler
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Modifier.blur only takes effect from Android 12 (API 31), so the blurred
                // backdrop behind the cards is drawn only there.
                if (Build.VERSION.SDK_INT >= 31) {
                    AsyncImage(
                        model = currentItem.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(backdropSize)
                            .clip(CircleShape)
                            .blur(40.dp)
                            .graphicsLayer(remember { LayerLambda(20) }),
                        contentScale = ContentScale.Crop
                    )
                }
                // Page content is empty: the pager only provides scroll position, snapping and
                // flinging through pagerState, while the visible cards are drawn separately below.
                // The padding centres one fixed-width page in the box and drops to zero when a
                // page is wider than the box. Hand scrolling needs the arrows shown and at least
                // two items.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize().testTag("discovery-pager"),
                    contentPadding = PaddingValues(horizontal = maxOf(0.dp, (maxWidth - pageSize) / 2)),
                    pageSize = PageSize.Fixed(pageSize),
                    beyondViewportPageCount = 1,
                    verticalAlignment = Alignment.CenterVertically,
                    userScrollEnabled = showArrows && items.size > 1
                ) { }
                // Cards are siblings of the pager in the same Box, so they overlap it and each
                // other; zIndex decides which is on top.
                items.forEachIndexed { index, item ->
                    val isCurrent = index == Math.floorMod(pagerState.currentPage, items.size)
                    // Cosine keeps depth within -1..1 whatever angle cardAngle returns; it drives
                    // both back-side display and stacking order.
                    val depth = cos(cardAngle(pagerState, items, index)).toFloat()
                    // Cards facing away are drawn as a plain back side unless locked.
                    val showBack = depth < 0f && !lockedState.value
                    // Looked up per card and used as a key of the semantics block, so a changed
                    // string rebuilds it.
                    val lockLabel = localizedString("lock_screen")
                    val drawBlock = remember(
                        lockedState, isCurrent, liftPx, items, pagerState, radiusPx, cardSizePx,
                        previewEnabled, index
                    ) {
                        CardDrawBlock(
                            isCurrent, liftPx, index, lockedState, radiusPx, cardSizePx, previewEnabled,
                            pagerState, items
                        )
                    }
                    // Keyed on depth, so the layer block is recreated whenever the card's angle
                    // changes.
                    val layerBlock = remember(lockedState, isCurrent, depth) {
                        CardLayerBlock(depth, lockedState, isCurrent)
                    }
                    val semanticsBlock = remember(
                        depth, lockedState, isCurrent, item, lockLabel, showArrows, pagerState, items,
                        focusState, boxScope, onCardClick, previewState, scope, previewEnabled, index
                    ) {
                        CardSemantics(
                            depth, isCurrent, item, lockLabel, lockedState, index, showArrows, pagerState,
                            boxScope, items, focusState, onCardClick, scope, previewState, previewEnabled
                        )
                    }
                    // Adding 2 gives a zIndex between 1 and 3, so cards with larger depth are
                    // drawn above those with smaller depth.
                    Box(
                        modifier = Modifier
                            .zIndex(depth + 2f)
                            .size(cardWidth, cardHeight)
                            .drawWithContent(drawBlock)
                            .graphicsLayer(layerBlock)
                            .border(0.7.dp, Color.White.copy(alpha = 0.16f), RoundedCornerShape(16.dp))
                            .semantics(mergeDescendants = false, properties = semanticsBlock)
                            .testTag("discovery-card-" + item.id)
                    ) {
                        if (showBack) {
                            Box(Modifier.fillMaxSize().background(backgroundColor, RectangleShape))
                        } else if (lockedState.value && isCurrent) {
                            PreviewFrame(PreviewMode.Lock, safeScale, Modifier.fillMaxSize()) {
                                WallpaperImage(
                                    item.imageUrl,
                                    safeScale,
                                    Modifier.fillMaxSize(),
                                    placeholder = item.placeholder
                                )
                            }
                        } else {
                            WallpaperImage(
                                item.imageUrl,
                                safeScale,
                                Modifier.fillMaxSize(),
                                placeholder = item.placeholder
                            )
                        }
                    }
                }
            }
            // The title and label come from currentItem, passed in by the caller, not from the
            // pager page.
            Text(
                text = currentItem.title,
                modifier = Modifier.padding(top = 4.dp).testTag("discovery-title"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            if (labelProvider != null) {
                Text(
                    text = labelProvider(currentItem),
                    modifier = Modifier.testTag("personal-access-label"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // StepAction is built with 0 here and 1 for the next button; both capture the same
                // shared states.
                val previousClick = remember(
                    showArrows, pagerState, lockedState, onCardClick, previewState, scope, previewEnabled
                ) {
                    StepAction(0, lockedState, previewState, pagerState, onCardClick, scope, showArrows, previewEnabled)
                }
                IconButton(
                    onClick = previousClick,
                    modifier = Modifier.testTag("discovery-previous"),
                    enabled = showArrows && !pagerState.isScrollInProgress && items.size > 1
                ) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                }
                // With onPreviewClick set, a position counter replaces the lock toggle; page 7
                // with six items reads "2 / 6".
                if (onPreviewClick != null) {
                    Text(
                        text = "${Math.floorMod(pagerState.currentPage, items.size) + 1} / ${items.size}",
                        style = MaterialTheme.typography.labelMedium
                    )
                } else {
                    // Remembered per lockedState instance, so the same toggle object is reused
                    // across recompositions.
                    val toggle = remember(lockedState) { StateToggle(lockedState, 11) }
                    FilledTonalIconButton(
                        onClick = toggle,
                        modifier = Modifier.testTag("discovery-preview"),
                        enabled = showArrows && !pagerState.isScrollInProgress
                    ) {
                        Icon(Icons.Filled.Lock, contentDescription = null)
                    }
                }
                val nextClick = remember(
                    showArrows, pagerState, lockedState, onCardClick, previewState, scope, previewEnabled
                ) {
                    StepAction(1, lockedState, previewState, pagerState, onCardClick, scope, showArrows, previewEnabled)
                }
                IconButton(
                    onClick = nextClick,
                    modifier = Modifier.testTag("discovery-next"),
                    enabled = showArrows && !pagerState.isScrollInProgress && items.size > 1
                ) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
            // Page indicator: the current page is drawn wider and more opaque.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (index in items.indices) {
                    // Uses the same floorMod mapping as the cards, so the indicator and the
                    // current card agree.
                    val selected = index == Math.floorMod(pagerState.currentPage, items.size)
                    Box(
                        Modifier
                            .size(if (selected) 14.dp else 4.dp, 3.dp)
                            .background(
                                MaterialTheme.colorScheme.onSurface.copy(alpha = if (selected) 0.9f else 0.2f),
                                CircleShape
                            )
                    )
                }
            }
        }
    }
}
