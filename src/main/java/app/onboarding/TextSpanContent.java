/*
 * Composes one layout node per span. For each span in the list it cuts the matching range out of
 * the styled text and calls the span's item as a composable with that text. Each node uses
 * ZeroSizePolicy.RowPolicy, remembered in a slot, with the base theme modifier, and is emitted
 * with the usual create-or-reuse and setter sequence. After the group closes, a restart block with
 * the same text, list and flags is registered. DefaultItemPair holds two empty lists.
 */
package app.onboarding;

import kotlin.collections.EmptyList;

import kotlin.Pair;

import kotlin.jvm.functions.Function3;

import app.ui2.ProductTierLookup;

import app.dispatch2.ScopeUpdate;

import app.dispatch2.Composer;

import app.dispatch2.Composer2;

import app.dispatch2.ComposeStateFactory;

import app.dispatch2.CompositionLocalMap;

import app.measure.Painter;

import app.modifier.AppTheme;

import app.modifier.Modifier2;

import app.modifier.ModifierMaterializer;

import app.node.ComposeNode;

import app.node.NodeFactory;

import app.node.NodeSetter;

import app.node.NodeSetters;

import app.node.NodeUpdate;

import app.text.Span;

import app.text.StyledText;

import java.util.Collection;
import java.util.List;

public abstract class TextSpanContent {

    public static final Pair DefaultItemPair = new Pair(EmptyList.INSTANCE, EmptyList.INSTANCE);

    public static final void renderItems(
            StyledText highlightedAnnotation,
            List itemsWithOffsets,
            Composer composer,
            int changed
    ) {

        int mask;
        int iterator;

        Composer ctx = composer;

        Composer composerSession = ctx;

        ctx.startRestartableGroup(-1794596951);

        // Bits 6 and 48 carry what the caller already knows about the text and the list. Only when
        // the caller left them zero does the composer compare the value itself, setting 4 or 32
        // when it changed and 2 or 16 when it did not.
        if ((changed & 6) == 0) {
            mask = changed;

            mask |= ctx.changed(highlightedAnnotation) ? 4 : 2;
        } else {
            mask = changed;
        }

        if ((changed & 48) == 0) {
            mask |= ctx.changedInstance(itemsWithOffsets) ? 32 : 16;
        }

        // With both unchanged the mask is 2 | 16 = 18, and (18 & 19) equals 18, so shouldExecute
        // gets false. A changed text gives 4 | 16 = 20, and (20 & 19) is 16, so it gets true.
        if (ctx.shouldExecute(mask & 1, (mask & 19) != 18)) {

            // An empty list composes no nodes; items are fetched by index and must be Span
            // instances.
            int count = ((Collection) itemsWithOffsets).size();

            iterator = 0;

            while (true) {

                if (iterator >= count) {
                    break;
                }

                Span entry =
                        (Span) itemsWithOffsets.get(iterator);

                // Each span's start and end must be valid offsets into the text for subSequence to
                // succeed.
                StyledText highlightedAnnotation2 =
                        highlightedAnnotation.subSequence(
                                entry.start,
                                entry.end
                        );

                Function3 getRecomposeScope =
                        (Function3) entry.item;

                // The slot is read once per item, so the remembered policy sits at the same slot
                // position for that item on every composition.
                Object slots = ctx.nextSlot();

                if (slots == Composer2.EMPTY) {
                    slots = ZeroSizePolicy.RowPolicy;
                    ctx.updateSlot(slots);
                }

                Painter placeApplicable =
                        (Painter) slots;

                int getKey =
                        Long.hashCode(composerSession.compoundKeyHash);

                CompositionLocalMap getCurrentComposer =
                        composerSession.currentLocals();

                Modifier2 rememberLambda =
                        ModifierMaterializer.materialize(composerSession, AppTheme.INSTANCE);

                ComposeNode.COMPANION.getClass();

                NodeFactory clx = NodeSetters.factory;

                composerSession.startNode();

                if (composerSession.inserting) {
                    composerSession.createNode(clx);
                } else {
                    composerSession.useNode();
                }

                NodeSetter rememberTransitionState =
                        NodeSetters.setMeasurePolicy;

                ComposeStateFactory.setNodeValue(
                        composerSession,
                        placeApplicable,
                        rememberTransitionState
                );

                NodeSetter itemProvider = NodeSetters.setLocals;

                ComposeStateFactory.setNodeValue(
                        composerSession,
                        getCurrentComposer,
                        itemProvider
                );

                NodeSetter transitionState = NodeSetters.setKeyHash;

                ComposeStateFactory.setNodeValue(
                        composerSession,
                        getKey,
                        transitionState
                );

                NodeUpdate propertyKey = NodeSetters.applyKeyHash;

                ComposeStateFactory.applyUpdate(
                        composerSession,
                        propertyKey
                );

                NodeSetter transition = NodeSetters.setModifier;

                ComposeStateFactory.setNodeValue(
                        composerSession,
                        rememberLambda,
                        transition
                );

                // The item receives the plain text of its range, the composer and flags 0, inside
                // the node just opened; endGroup(true) closes that node before the next item.
                getRecomposeScope.invoke(
                        highlightedAnnotation2.text,
                        composerSession,
                        0
                );

                composerSession.endGroup(true);

                iterator++;
            }

        } else {
            composerSession.skipToGroupEnd();
        }

        ScopeUpdate tmp = composerSession.endRestartGroup();

        if (tmp != null) {
            tmp.restartBlock =
                    new ProductTierLookup(
                            highlightedAnnotation,
                            changed,
                            8,
                            itemsWithOffsets
                    );
        }
    }
}
