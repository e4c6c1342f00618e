/*
 * Lays out a scrolling lazy list through the composer. It first builds two change masks, dirty and
 * dirty1, with one bit group per argument, then resolves defaulted alignments and arrangements to
 * null. If shouldExecute agrees, it remembers an item provider, a semantic state, a task scope and
 * a measure policy, rebuilding each only when its inputs test as changed, builds the modifier
 * chain and calls LazyLayouts.layout. Otherwise it skips to the group end. In both cases any
 * returned restart scope gets a LayoutRestarter holding the resolved values.
 */
package app.pager;

import app.callables.ValueSupplier;
import app.coroutines.TaskScope;
import app.dispatch2.Composer2;
import app.dispatch2.ComposerConstants;
import app.dispatch2.DerivedState;
import app.dispatch2.MutableIntState;
import app.dispatch2.RestartScope;
import app.dispatch2.RuntimeFunctions;
import app.dispatch2.State;
import app.dispatch2.StateValue;
import app.dispatch2.Token;
import app.foundation.Overscroll;
import app.foundation.ScrollModifiers;
import app.functions.ValueCallback;
import app.gestures.FlingBehavior;
import app.gestures.GesturesLambda;
import app.gestures.Orientation;
import app.graphics.GraphicsHost;
import app.lambdas.PropertyRef;
import app.lambdas.StateReadLambda;
import app.layout.HorizontalArrangement;
import app.layout.PaddingValues;
import app.layout.VerticalArrangement;
import app.lazylayout.LayoutMeasurePolicy;
import app.lazylayout.LazyLayouts;
import app.lazylayout.SemanticState;
import app.lazylayout.StickyPlacement;
import app.lazylayout.StickyPlacements;
import app.lazylist.ItemScope;
import app.lazylist.LayoutRestarter;
import app.lazylist.ListBeyondBoundsState;
import app.lazylist.ListMeasurePolicy;
import app.lazylist.ListSemanticState;
import app.lazylist.ListState;
import app.modifier.EmptyModifier;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier2;
import app.modifier.VerticalAlignment;
import app.platform.Locals;

public abstract class ScrollContainer {
    public static final void layoutScrollContainer(Modifier2 modifier, ListState state, PaddingValues contentPadding,
            boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled, Overscroll overscrollEffect,
            HorizontalAlignment horizontalAlignment, VerticalArrangement verticalArrangement,
            VerticalAlignment verticalAlignment, HorizontalArrangement horizontalArrangement, kotlin.jvm.functions.Function1 content,
            Composer2 composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(924924659);
        // Each argument owns a bit group in the dirty masks recording whether it changed.
        int dirty;
        // A group is compared only when the caller's bits for it are zero; if bits 1–2 are already
        // set, the caller's value stands. A changed modifier gives 4 and an unchanged one gives 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(contentPadding) ? 256 : 128;
        }
        // This value is reused below as the unchanged bit for content's group in dirty1.
        int notChangedFlag = 1024;
        if ((changed & 0xc00) == 0) {
            // The group at bits 10–12 compares the constant false rather than an argument.
            dirty |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(isVertical) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(overscrollEffect) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            // The group at bits 25–27 is set to 0x2000000 without comparison and is cleared again
            // by the 0xf1ffffff mask before use.
            dirty |= 0x2000000;
        }
        int horizontalAlignmentDefault = defaults & 0x200;
        HorizontalAlignment horizontalAlignmentValue;
        // A defaulted horizontal alignment fills its group with 0x30000000 without comparison; its
        // value becomes null in the defaults step.
        if (horizontalAlignmentDefault != 0) {
            dirty |= 0x30000000;
            horizontalAlignmentValue = horizontalAlignment;
        } else {
            horizontalAlignmentValue = horizontalAlignment;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.changed(horizontalAlignment) ? 536870912 : 268435456;
            }
        }
        int verticalArrangementDefault = defaults & 0x400;
        int dirty1;
        VerticalArrangement verticalArrangementValue;
        if (verticalArrangementDefault != 0) {
            // A defaulted vertical arrangement sets bits 1–2 of dirty1 without comparison.
            dirty1 = changed1 | 6;
            verticalArrangementValue = verticalArrangement;
        } else {
            verticalArrangementValue = verticalArrangement;
            if ((changed1 & 6) == 0) {
                dirty1 = changed1 | (composer.changed(verticalArrangement) ? 4 : 2);
            } else {
                dirty1 = changed1;
            }
        }
        int verticalAlignmentDefault = defaults & 0x800;
        if (verticalAlignmentDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(verticalAlignment) ? 32 : 16;
        }
        int horizontalArrangementDefault = defaults & 0x1000;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(horizontalArrangement) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            // Content is compared by instance: 2048 when changed and 1024 when not.
            dirty1 |= composer.changedInstance(content) ? 2048 : notChangedFlag;
        }
        HorizontalArrangement horizontalArrangementValue;
        VerticalAlignment verticalAlignmentValue;
        // The second argument is true when any group selected by 0x12492493 in dirty or 0x493 in
        // dirty1 differs from its fixed pattern.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            composer.startDefaults();
            StickyPlacement noPlacement = null;
            int dirtyMasked;
            // With the caller's bit 0 set and defaults still valid, defaults are not recomputed
            // and the arguments are used as passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyMasked = dirty & 0xf1ffffff;
                verticalAlignmentValue = verticalAlignment;
                horizontalArrangementValue = horizontalArrangement;
            } else {
                // Each defaulted alignment or arrangement is replaced by null here.
                dirtyMasked = dirty & 0xf1ffffff;
                if (horizontalAlignmentDefault != 0) {
                    horizontalAlignmentValue = null;
                }
                if (verticalArrangementDefault != 0) {
                    verticalArrangementValue = null;
                }
                if (verticalAlignmentDefault != 0) {
                    verticalAlignmentValue = null;
                } else {
                    verticalAlignmentValue = verticalAlignment;
                }
                if (horizontalArrangementDefault != 0) {
                    horizontalArrangementValue = null;
                } else {
                    horizontalArrangementValue = horizontalArrangement;
                }
            }
            composer.endDefaults();
            // shifted3 moves state's group from bits 4–6 to bits 1–3, where the change tests
            // expect it; providerBits adds content's group, moved from bits 10–12 of dirty1 to
            // bits 4–6.
            int shifted3 = dirtyMasked >> 3;
            int stateBits = shifted3 & 0xe;
            int providerBits = dirty1 >> 6 & 0x70 | stateBits;
            // The content lambda is kept in an updated state, so the remembered provider can read
            // the newest lambda without being rebuilt.
            StateValue contentState = RuntimeFunctions.rememberUpdatedState(content, composer);
            // Group test: a group value of 4 forces true, and 2 gives false because (2 ^ 6) = 4 is
            // not above 4 and 2 != 4. A value of 0 gives (0 ^ 6) = 6 > 4, so the composer is asked
            // whether state changed.
            int providerChanged = (providerBits & 0xe ^ 6) > 4 && composer.changed(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object providerValue = composer.rememberedValue();
            Token empty = ComposerConstants.EMPTY;
            // The provider is rebuilt only when state changed or nothing is stored; content
            // changes reach it through contentState.
            if (providerChanged != 0 || providerValue == empty) {
                ItemScope itemScope = new ItemScope();
                // Maximum width and height start at Integer.MAX_VALUE, held in mutable int states
                // on the item scope.
                itemScope.maxWidth = new MutableIntState(Integer.MAX_VALUE);
                itemScope.maxHeight = new MutableIntState(Integer.MAX_VALUE);
                Class<State> stateClass = State.class;
                Token policy = Token.EQUALITY_POLICY;
                // Two derived states using the equality policy are chained: the first reads the
                // content state and the second combines it with state and the item scope. The
                // stored value is a property reference to the second one's value.
                DerivedState intervalContent = RuntimeFunctions.derivedStateOf(policy, new StateReadLambda(contentState, 1));
                DerivedState itemProviderState = RuntimeFunctions.derivedStateOf(policy,
                        new GesturesLambda(4, intervalContent, state, itemScope));
                providerValue = new PropertyRef(0, 3, stateClass, itemProviderState, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(providerValue);
            }
            ValueSupplier itemProvider = (ValueSupplier) providerValue;
            int shifted9 = dirtyMasked >> 9;
            // semanticBits pairs state's group with isVertical's group, moved from bits 13–15 to
            // bits 4–6. The semantic state is rebuilt when either tests as changed or nothing is
            // stored.
            int semanticBits = stateBits | shifted9 & 0x70;
            int semanticStateChanged = (semanticBits & 0xe ^ 6) > 4 && composer.changed(state) || (semanticBits & 6) == 4 ? 1 : 0;
            int semanticChanged = ((semanticBits & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isVertical) || (semanticBits & 0x30) == 32 ? 1 : 0)
                    | semanticStateChanged;
            Object semanticValue = composer.rememberedValue();
            if (semanticChanged != 0 || semanticValue == empty) {
                semanticValue = new ListSemanticState(state, isVertical);
                composer.updateRememberedValue(semanticValue);
            }
            SemanticState semanticState = (SemanticState) semanticValue;
            Object scopeValue = composer.rememberedValue();
            // The task scope is created on the first run only and is never rebuilt.
            if (scopeValue == empty) {
                scopeValue = RuntimeFunctions.createScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            TaskScope scope = (TaskScope) scopeValue;
            GraphicsHost graphics = (GraphicsHost) composer.consume(Locals.graphicsContext);
            // Sticky placement is StickyPlacements.DEFAULT, or null while scroll capture is in
            // progress.
            StickyPlacement stickyPlacement = !((Boolean) composer.consume(Locals.scrollCaptureInProgress)).booleanValue()
                    ? StickyPlacements.DEFAULT : noPlacement;
            // policyBits gathers every policy input into one mask. Bits 4–15 keep state, padding,
            // the constant group and isVertical in place, and horizontal alignment moves from bits
            // 28–30 to 19–21. From dirty1, vertical alignment moves from bits 4–6 to 22–24,
            // horizontal arrangement from 7–9 to 25–27, and vertical arrangement from 1–3 to
            // 28–30.
            int shifted18 = dirty1 << 18;
            int policyBits = dirtyMasked & 0xfff0 | shifted9 & 0x380000 | shifted18 & 0x1c00000 | shifted18 & 0xe000000
                    | dirty1 << 27 & 0x70000000;
            // Each group test works like the provider's, shifted to its own group; the constant 0,
            // graphics and sticky placement are always compared directly.
            boolean policyChanged = ((policyBits & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyBits & 0x30) == 32)
                    | ((policyBits & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding) || (policyBits & 0x180) == 256)
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer.changedBoolean(isVertical) || (policyBits & 0x6000) == 16384)
                    | composer.changedInt(0)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(horizontalAlignmentValue) || (policyBits & 0x180000) == 1048576)
                    | ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(verticalAlignmentValue) || (policyBits & 0xc00000) == 8388608)
                    | ((policyBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(horizontalArrangementValue) || (policyBits & 0x6000000) == 67108864)
                    | ((policyBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(verticalArrangementValue) || (policyBits & 0x30000000) == 536870912)
                    | composer.changed(graphics) | composer.changed(stickyPlacement);
            Object policyValue = composer.rememberedValue();
            ValueSupplier providerForLayout;
            // A stored, unchanged policy is reused; otherwise a ListMeasurePolicy is built and
            // stored, and providerForLayout is the item provider on both paths.
            if (!policyChanged && policyValue != empty) {
                providerForLayout = itemProvider;
            } else {
                ListMeasurePolicy newPolicy = new ListMeasurePolicy(state, isVertical, contentPadding, providerForLayout = itemProvider,
                        verticalArrangementValue, horizontalArrangementValue, scope, graphics, stickyPlacement,
                        horizontalAlignmentValue, verticalAlignmentValue);
                composer.updateRememberedValue(newPolicy);
                policyValue = newPolicy;
            }
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) policyValue;
            Orientation orientation = isVertical ? Orientation.Vertical : Orientation.Horizontal;
            Modifier2 beyondBoundsModifier;
            // Each branch opens its own replace group with a distinct key and closes it before
            // continuing; the disabled branch leaves its group empty and uses EmptyModifier.
            if (userScrollEnabled) {
                composer.startReplaceGroup(-2077147368);
                // The beyond-bounds state is rebuilt when state's group, read from shifted3, tests
                // as changed, or when nothing is stored.
                boolean stateChanged = (shifted3 & 0xe ^ 6) > 4 && composer.changed(state) || (shifted3 & 6) == 4;
                boolean boundsChanged = composer.changedInt(0) | stateChanged;
                Object boundsValue = composer.rememberedValue();
                if (boundsChanged || boundsValue == empty) {
                    boundsValue = new ListBeyondBoundsState(state);
                    composer.updateRememberedValue(boundsValue);
                }
                beyondBoundsModifier = LazyLayouts.beyondBoundsModifier((ListBeyondBoundsState) boundsValue, state.beyondBoundsInfo, orientation);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2076718545);
                composer.endGroup(false);
                beyondBoundsModifier = EmptyModifier.INSTANCE;
            }
            // Modifier order: the caller's modifier, state's remeasure and await-layout modifiers,
            // semantics, beyond-bounds, then the item animator's modifier. scrollingContainer
            // wraps all of these with orientation, overscroll, the scroll flag, fling behavior and
            // state's interaction source.
            LazyLayouts.layout(providerForLayout,
                    ScrollModifiers.scrollingContainer(LazyLayouts.semanticsModifier(modifier.then(state.remeasureModifier).then(state.awaitLayoutModifier),
                    providerForLayout, semanticState, orientation, userScrollEnabled).then(beyondBoundsModifier).then(state.itemAnimator.modifier),
                    state, orientation, overscrollEffect, userScrollEnabled, flingBehavior, state.interactionSource, null),
                    state.prefetchState, measurePolicy, composer, 0);
        } else {
            // When the body is skipped, the supplied vertical alignment and horizontal arrangement
            // are kept for the restarter.
            composer.skipToGroupEnd();
            verticalAlignmentValue = verticalAlignment;
            horizontalArrangementValue = horizontalArrangement;
        }
        // Only a non-null scope receives the restarter, which gets the resolved values and the
        // original changed, changed1 and defaults masks.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new LayoutRestarter(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled,
                    overscrollEffect, horizontalAlignmentValue, verticalArrangementValue, verticalAlignmentValue,
                    horizontalArrangementValue, content, changed, changed1, defaults);
        }
    }
}
