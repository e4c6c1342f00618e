/*
 * Chooses between a side-by-side and a stacked arrangement from the box constraints, then emits a
 * Compose layout node holding an editor pane and a tool panel. Both children are built once per
 * composition as composable lambdas over the shared states, controller and project, so the editor
 * and the panel read and write the same state objects. The wide branch uses a row measure policy
 * with a fixed-width panel. The narrow branch uses a column with a height-capped panel. Each
 * branch sits in its own replaceable group with its own key, so switching orientation discards the
 * old node subtree instead of reusing it.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationTemplate
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the editor pane and the tool panel side by side on wide screens
 * (wider than tall and at least 600dp), stacked vertically otherwise.
 */
class AdaptiveLayoutContent(
    val project: CreationProject,
    val imageUri: MutableState<*>,
    val editorState: MutableState<*>,
    val cropState: MutableState<*>,
    val counter: MutableIntState,
    val controller: CreationController,
    val coroutineScope: CoroutineScope,
    val template: CreationTemplate,
    val condition: MutableState<*>,
    val pickedState: MutableState<*>,
    val lockState: MutableState<*>,
    val sizeState: State<*>,
    val bitmapState: MutableState<*>,
    val flag: Boolean,
    val zoomState: MutableState<*>,
    val toolState: MutableState<*>,
    val callbacks: NotificationEditScreenCallbacks,
    val dismissState: MutableState<*>,
    val layoutState: MutableState<*>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override operator fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // The composer compares scope with its last value only when the caller left the scope's
        // change state unknown; the answer is folded into dirty so the skip test below sees it.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // The body is skipped when scope is unchanged and the composer allows skipping; in that
        // case the else branch jumps past this group's stored slots.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            // Both conditions must hold: 1000×700dp is wide, while 700×1000dp and 580×400dp are
            // not, the last because it is under 600dp.
            val isWide = scope.maxWidth > scope.maxHeight && scope.maxWidth >= 600.dp
            // Caps the stacked tool panel at 48% of the available height: in an 800dp-tall box the
            // panel gets at most 384dp, and the editor's weight takes the rest.
            val maxPanelHeight = scope.maxHeight * 0.48f
            // Both children are wrapped before branching, so either branch calls the same two
            // lambdas; the fixed keys let the composer keep one lambda object per position across
            // compositions.
            val editorPart = composableLambda(
                composer, -440137473, true,
                EditorPaneContent(
                    project, imageUri, editorState, cropState, counter, controller, coroutineScope,
                    template, condition, pickedState, lockState, sizeState, bitmapState, 0
                )
            )
            // The panel receives editorState, lockState, counter, imageUri, cropState, controller
            // and project, which the editor pane also holds, so changes made on one side are seen
            // by the other.
            val toolPart = composableLambda(
                composer, 572000225, true,
                ToolPanelContent(
                    template, condition, flag, zoomState, toolState, editorState, controller, project,
                    callbacks, dismissState, lockState, counter, imageUri, cropState, layoutState
                )
            )
            if (isWide) {
                composer.startReplaceGroup(580184069)
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(Modifier.fillMaxSize())
                // A node is created only while inserting for the first time; on later passes the
                // existing node is reused and the setters below update it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                // Updater.set writes and applies only when the value differs from the stored one,
                // so an unchanged policy, locals map, key hash or modifier costs no node update.
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                // Weight 1 with fill=true gives the editor all the width left after the 360dp
                // panel: on a 1000dp-wide screen it gets 640dp.
                editorPart.invoke(LayoutWeightElement(1.0f, true).fillMaxHeight(1.0f), composer, 48)
                toolPart.invoke(Modifier.width(360.dp).fillMaxHeight(1.0f), composer, 54)
                // endNode pairs with startReusableNode, and endReplaceGroup pairs with the group
                // start; breaking either pairing leaves the slot table unbalanced.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(580188663)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(Modifier.fillMaxSize())
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                // In the column the weight applies to height: the capped panel is measured first
                // even though it is placed below, and the editor fills the remaining height.
                editorPart.invoke(LayoutWeightElement(1.0f, true).fillMaxWidth(1.0f), composer, 48)
                toolPart.invoke(Modifier.fillMaxWidth(1.0f).heightIn(max = maxPanelHeight), composer, 48)
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            // Reached when nothing changed, so the previously emitted layout stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
