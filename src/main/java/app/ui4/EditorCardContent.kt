// Lowered against Compose's internals (the node constructor and setters, the row and column policies, the weight
// element), which it reaches as the compiled code did.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui4.WallpaperCatalogViewModel
import graphics.cardTrailingIcon

/**
 * Content of the "edit your image" card.
 * Mode 0 renders the card as a list item, mode 1 renders the row inside the card.
 */
class EditorCardContent(
    val viewModel: WallpaperCatalogViewModel,
    val context: Context,
    val callbacks: NotificationEditScreenCallbacks,
    val mode: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Runs one of two bodies depending on mode. Mode 0 emits the outer card and gives it a second
     * EditorCardContent built with mode 1 as its content. Any other value, not only 1, emits the
     * row that fills the card. The class therefore composes itself once per level, and both levels
     * share viewModel, context and callbacks.
     */
    override operator fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The body runs only if the caller's change bits show a change or the composer
                // cannot skip; otherwise skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val gpModifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(1.0f)
                    // The colour is read from the current theme's secondary slot through consume,
                    // so the body is recomposed when the colour scheme changes.
                    val gpColor = (composer.consume(LocalColorScheme) as ColorScheme).secondary
                    val gpAlignment = Alignment.Center
                    // Uses plain or, not ||, so all three changedInstance calls run every time.
                    // Each call reads and updates its own slot, and short-circuiting would shift
                    // the slots read after it.
                    val inputsChanged = composer.changedInstance(viewModel) or
                        composer.changedInstance(context) or
                        composer.changedInstance(callbacks)
                    // The click action is cached in the slot table. It is rebuilt on first
                    // composition, when the slot holds Composer.Empty, or when any of the three
                    // inputs is a different instance. Otherwise the same object is handed to the
                    // card.
                    var gpOnClick = composer.rememberedValue()
                    if (inputsChanged || gpOnClick == Composer.Empty) {
                        gpOnClick = NotificationPermissionAction(callbacks, context, viewModel, 0)
                        composer.updateRememberedValue(gpOnClick)
                    }
                    // The card's content lambda is keyed, so the inner mode-1 content keeps its
                    // identity across recompositions of the card.
                    @Suppress("UNCHECKED_CAST")
                    GlassCard(
                        gpModifier, gpColor, gpAlignment, null, gpOnClick as () -> Unit,
                        false, 0L, null,
                        composableLambda(composer, 2069256642, true, EditorCardContent(viewModel, context, callbacks, 1)),
                        composer, 100663686, 232
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    // Row: button, texts, trailing icon
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(18.dp), Alignment.CenterVertically, composer, 54)
                    // Node setup follows the same create-or-reuse pattern as the column below: a
                    // node is created only while inserting, and each setter writes only when its
                    // value changed.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile { }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    // Same cached-action pattern as the card's click, but built with a final
                    // argument of 1 instead of 0, and stored in its own slot, so the button and
                    // the card each keep a separate action object.
                    val inputsChanged = composer.changedInstance(viewModel) or
                        composer.changedInstance(context) or
                        composer.changedInstance(callbacks)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick == Composer.Empty) {
                        onClick = NotificationPermissionAction(callbacks, context, viewModel, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    GlassIconButton(
                        onClick as () -> Unit, null, 56f, false, 0L,
                        EditorComposableSingletons.iconButtonContent, h1.h0_2(composer), 196992, 26
                    )
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    // fill=true makes the column take all the width the row has left after the
                    // button, the trailing icon and the two 18dp gaps between the three children.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    // Column: title and description, taking the remaining width
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    // The weight element becomes part of the column's modifier, so the row's
                    // measure policy reads it from the column as parent data.
                    val columnModifier = composer.materialize(weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // Both strings are looked up by key with an empty argument array, so nothing
                    // is substituted into them.
                    val title = localizedString("edit_your_image", arrayOf<Pair<String, Any>>(), h1.h0_2(composer))
                    // The title is passed with the theme's titleLarge style; the remaining
                    // arguments are left at zero, null or false.
                    c1.y8_2.b(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(LocalTypography) as Typography).titleLarge,
                        h1.h0_2(composer), 0, 0, 131070
                    )
                    // A 6dp-high modifier is passed between the title and the description calls.
                    e0.c_2.h(h1.h0_2(composer), Modifier.height(6.dp))
                    val description = localizedString(
                        "edit_your_image_description", arrayOf<Pair<String, Any>>(), h1.h0_2(composer)
                    )
                    val descriptionStyle = (composer.consume(LocalTypography) as Typography).bodySmall
                    // The description colour is the theme's onSurfaceVariant, passed as its packed
                    // value through value.toLong(), together with the bodySmall style.
                    c1.y8_2.b(
                        description, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(),
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle,
                        h1.h0_2(composer), 0, 0, 131066
                    )
                    // Closes the column node, so the next call is made at row level.
                    composer.endNode()
                    // The value from cardTrailingIcon is passed with the same onSurfaceVariant
                    // colour as the description.
                    c1.e3_2.b(
                        cardTrailingIcon(), null, null,
                        (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(),
                        h1.h0_2(composer), 48, 4
                    )
                    // Closes the row node; each startReusableNode in this body needs its matching
                    // endNode.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
