/*
 * Sets up and draws a vertical pager through the composer. It records in bit masks which arguments
 * changed, fills in defaults for arguments flagged in defaults, remembers a snap fling and a page
 * scroll connection across runs, and passes everything to PagerImpl.draw. When shouldExecute
 * declines, the supplied arguments are kept and nothing is drawn. Either way the restart group is
 * closed, and any returned scope gets a PagerRestarter holding the resolved values.
 */
package app.pager;

import app.animation.AnimationDefaults;
import app.animation.Animations;
import app.animation.DecaySpec;
import app.animation.SpringSpec;
import app.content.PageContent;
import app.decay.DecayFactory;
import app.dispatch2.Composer2;
import app.dispatch2.ComposerConstants;
import app.dispatch2.RestartScope;
import app.dispatch2.Token;
import app.foundation.Overscroll;
import app.foundation.Overscrolls;
import app.functions.ValueCallback;
import app.gestures.Orientation;
import app.layout.PaddingValues;
import app.layout.PaddingValuesImpl;
import app.modifier.Alignments;
import app.modifier.Modifier2;
import app.modifier.VerticalAlignment;
import app.nestedscroll.ScrollConnection;
import app.pagerstate.PageLambda;
import app.pagerstate.PageScrollConnection;
import app.pagerstate.PageSize;
import app.pagerstate.PageSizes;
import app.pagerstate.PageState;
import app.pagerstate.PagerRestarter;
import app.pagerstate.SnapDistance;
import app.platform.Locals;
import app.snapping.SnapConstants;
import app.snapping.SnapFling;
import app.snapping.SnapPosition;
import app.unit.Density;
import app.unit.LayoutDirection;

public abstract class LazyGridLayout {
    public static final void drawLazyGrid(float pageSpacing, int beyondViewportPageCount, int changed, int defaults,
            SnapFling flingBehavior, SnapPosition snapPosition, PaddingValues contentPadding, Composer2 composer,
            PageState state, PageSize pageSize, ValueCallback key, ScrollConnection pageNestedScrollConnection,
            PageContent pageContent, VerticalAlignment verticalAlignment, Modifier2 modifier, Overscroll overscrollEffect,
            boolean userScrollEnabled) {
        composer.startRestartGroup(1860873769);
        // Each argument owns a bit group in the dirty masks recording whether it changed.
        int dirty = (composer.changed(state) ? 4 : 2) | changed;
        // Padding's group is bits 7–9: 256 means changed and 128 unchanged, while a defaulted
        // padding gets both bits (0x180) without a comparison.
        int paddingDefault = defaults & 4;
        int dirtyPadding;
        PaddingValues padding;
        if (paddingDefault != 0) {
            dirtyPadding = dirty | 0x180;
            padding = contentPadding;
        } else {
            padding = contentPadding;
            dirtyPadding = dirty | (composer.changed(contentPadding) ? 256 : 128);
        }
        int pageSizeDefault = defaults & 8;
        int dirtySize;
        PageSize size;
        if (pageSizeDefault != 0) {
            dirtySize = dirtyPadding | 0xc00;
            size = pageSize;
        } else {
            size = pageSize;
            dirtySize = dirtyPadding | (composer.changed(pageSize) ? 2048 : 1024);
        }
        int countDefault = defaults & 0x10;
        if (countDefault != 0) {
            dirtySize |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            // The page count is compared only when the caller left its group (0x6000) empty;
            // otherwise the caller's bits stand.
            dirtySize |= composer.changedInt(beyondViewportPageCount) ? 16384 : 8192;
        }
        int dirtyAlignment = dirtySize | 0x30000;
        int alignmentDefault = defaults & 0x40;
        if (alignmentDefault != 0) {
            dirtyAlignment = dirtySize | 0x1b0000;
        } else if ((0x180000 & changed) == 0) {
            dirtyAlignment |= composer.changed(verticalAlignment) ? 1048576 : 524288;
        }
        // Some groups are filled with fixed values (0x400000, 0x30000000) without comparison;
        // userScrollEnabled is compared, giving bit 26 when changed and bit 25 when not.
        int dirtyAll = dirtyAlignment | 0x400000 | (composer.changedBoolean(userScrollEnabled) ? 67108864 : 33554432) | 0x30000000;
        int keyDefault = defaults & 0x400;
        // In the second mask key gets 4 when changed by instance and 2 when not; a defaulted key
        // takes the fixed 24582 (0x6006).
        int dirty1 = (keyDefault != 0 ? 24582 : 0x6000 | (composer.changedInstance(key) ? 4 : 2)) | 0x590;
        SnapFling fling;
        SnapPosition position;
        ValueCallback keyValue;
        ScrollConnection connection;
        VerticalAlignment alignment;
        Overscroll overscroll;
        // The second argument is true when any group selected by 0x12492493 or 0x2493 differs from
        // its fixed pattern; if shouldExecute returns false, the else branch skips to the group
        // end.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            composer.startDefaults();
            int dirtyMasked;
            int dirty1Masked;
            // With the caller's bit 0 set and defaults still valid, no defaults are computed and
            // every argument is used as passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches clear the same bits (22–24 here, 4–6 and 10–12 of the second mask)
                // before the masks are rearranged for drawing.
                dirtyMasked = dirtyAll & 0xfe3fffff;
                dirty1Masked = dirty1 & ~0x1c70;
                position = snapPosition;
                keyValue = key;
                connection = pageNestedScrollConnection;
                alignment = verticalAlignment;
                overscroll = overscrollEffect;
                fling = flingBehavior;
            } else {
                if (paddingDefault != 0) {
                    float zero = 0;
                    padding = new PaddingValuesImpl(zero, zero, zero, zero);
                }
                // A defaulted page size becomes PageSizes.FILL and a defaulted beyond-viewport
                // count becomes 0.
                size = pageSizeDefault != 0 ? PageSizes.FILL : size;
                if (countDefault != 0) {
                    beyondViewportPageCount = 0;
                }
                pageSpacing = 0;
                alignment = alignmentDefault != 0 ? Alignments.DEFAULT_VERTICAL : verticalAlignment;
                int stateBits = dirtyAll & 0xe | 0x30000;
                SnapDistance snapDistance = new SnapDistance();
                DecaySpec decay = DecayFactory.remember(composer);
                Object defaultValue = AnimationDefaults.DEFAULT_VALUE;
                SpringSpec spring = Animations.spring(0.0F, 400.0F, (float) 1, 1);
                Density density = (Density) composer.consume(Locals.density);
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(Locals.layoutDirection);
                // A single group test works like this: a group value of 4 forces true, 2 gives
                // false because (2 ^ 6) = 4 is not above 4, and 0 gives 6 > 4, so the composer
                // compares state. The fling also rebuilds when decay, spring, snap distance,
                // density or layout direction compares as changed.
                boolean flingChanged = ((stateBits & 0xe ^ 6) > 4 && composer.changed(state) || (stateBits & 6) == 4)
                        | composer.changed(decay) | composer.changed(spring) | composer.changed(snapDistance)
                        | composer.changed(density) | composer.changedInt(layoutDirection.ordinal());
                Object flingValue = composer.rememberedValue();
                Token empty = ComposerConstants.EMPTY;
                int zeroFlag;
                // A stored fling is reused only when nothing changed and the slot holds something
                // other than EMPTY; otherwise a new SnapFling is built and written back.
                if (!flingChanged && flingValue != empty) {
                    zeroFlag = 0;
                } else {
                    zeroFlag = 0;
                    PageLambda positionLambda = new PageLambda(0, state, layoutDirection);
                    com.google.android.gms.internal.firebase_auth_api.d9_2 layoutInfo = new com.google.android.gms.internal.firebase_auth_api.d9_2(state,
                            positionLambda, snapDistance);
                    float threshold = SnapConstants.DEFAULT_THRESHOLD;
                    flingValue = new SnapFling(layoutInfo, decay, spring);
                    composer.updateRememberedValue(flingValue);
                }
                fling = (SnapFling) flingValue;
                dirtyMasked = dirtyAll & 0xfe3fffff;
                keyValue = keyDefault != 0 ? null : key;
                Orientation orientation = Orientation.Vertical;
                int connectionBits = dirtyAll & 0xe | 0x1b0;
                // The scroll connection depends only on state's group, so it is rebuilt when that
                // test passes or nothing is stored.
                int connectionChanged = (connectionBits & 0xe ^ 6) > 4 && composer.changed(state) || (connectionBits & 6) == 4 ? 1 : zeroFlag;
                Object connectionValue = composer.rememberedValue();
                if (connectionChanged != 0 || connectionValue == empty) {
                    connectionValue = new PageScrollConnection(state);
                    composer.updateRememberedValue(connectionValue);
                }
                PageScrollConnection scrollConnection = (PageScrollConnection) connectionValue;
                overscroll = Overscrolls.rememberEffect(composer);
                dirty1Masked = dirty1 & ~0x1c70;
                position = SnapPosition.DEFAULT;
                connection = scrollConnection;
            }
            composer.endDefaults();
            Orientation orientation = Orientation.Vertical;
            // The masks are rearranged into the layout PagerImpl.draw reads; for example,
            // dirtyMasked << 3 & 0x70 moves state's group from bits 1–3 to bits 4–6.
            int shifted6 = dirtyMasked >> 6;
            PagerImpl.draw(pageSpacing, beyondViewportPageCount,
                    0x6006 | dirtyMasked << 3 & 0x70 | dirtyMasked & 0x380 | 0xc00 | 0x380000 & shifted6 | dirtyMasked << 12 & 0xe000000 | 0x30000000,
                    dirty1Masked << 6 & 0x380 | (dirtyMasked >> 9 & 0xe | 0xc00) | 0xe000 & shifted6 | 0x1b0000, fling, position, padding, composer,
                    state, size, keyValue, connection, pageContent, alignment, modifier, overscroll, userScrollEnabled);
        } else {
            composer.skipToGroupEnd();
            fling = flingBehavior;
            position = snapPosition;
            keyValue = key;
            overscroll = overscrollEffect;
            connection = pageNestedScrollConnection;
            alignment = verticalAlignment;
        }
        // Only a non-null scope gets a restart block, which holds the resolved values with the
        // original changed and defaults masks.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new PagerRestarter(state, modifier, padding, size, beyondViewportPageCount, pageSpacing, alignment,
                    fling, userScrollEnabled, keyValue, connection, position, overscroll, pageContent, changed, defaults);
        }
    }
}
