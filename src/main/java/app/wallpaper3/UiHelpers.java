/*
 * drawSelectionHandle fills the change bits of its three inputs, keeps three helper objects in
 * composer slots, finds the line height at the handle's offset, and passes it all to
 * SelectionHandleDrawer.drawHandle. startThread$default builds and starts a bn.a_2 thread around
 * an action.
 */
package app.wallpaper3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

public abstract class UiHelpers {

    public static final void drawSelectionHandle(boolean z, t3.j_2 handleType, y0.w0_2 selectionState,
                                                 h1.h0_2 composer, int changed) {
        composer.d0(-1344558920);
        int flags;
        // changed holds two bits per input: mask 6 for z, 48 for handleType and 384 for
        // selectionState. A zero pair becomes 4, 32 or 256 when composer.g, d or h returns true,
        // and 2, 16 or 128 otherwise.
        if ((changed & 6) == 0) {
            flags = (composer.g(z) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.d(handleType.ordinal()) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.h(selectionState) ? 256 : 128;
        }
        // 147 masks bit 1 plus the low bit of each pair. The second argument is false only at 146,
        // for example with changed 0 when all three composer calls return false.
        if (composer.S(flags & 1, (flags & 147) != 146)) {
            int startFlag = flags & 14;
            // The non-short-circuit | calls composer.f(selectionState) even when the z pair
            // already reads 4.
            boolean observerChanged = startFlag == 4 | composer.f(selectionState);
            Object observerSlot = composer.P();
            h1.d_2 empty = h1.k.a;
            if (observerChanged || observerSlot == empty) {
                observerSlot = new y0.t0_2(selectionState, z);
                composer.m0(observerSlot);
            }
            n0.v0_2 dragObserver = (n0.v0_2) observerSlot;
            boolean positionChanged = startFlag == 4 | composer.h(selectionState);
            Object positionSlot = composer.P();
            if (positionChanged || positionSlot == empty) {
                positionSlot = new y0.y0_2(selectionState, z);
                composer.m0(positionSlot);
            }
            y0.n_2 handleDrawable = (y0.n_2) positionSlot;
            boolean isRtl = i3.k0_2.g(selectionState.n().b);
            // Upper 32 bits for one handle, lower 32 bits for the other.
            int offset = (int) (z ? selectionState.n().b >> 32 : selectionState.n().b & 0xffffffffL);
            n0.o0_2 layoutHolder = selectionState.d;
            // Stays 0 when the holder or layout result is null, the offset is negative,
            // layoutInput.a.b is empty, or the offset is past paragraphs.c(line, false).
            float lineHeight = 0.0f;
            if (layoutHolder != null) {
                n0.j1_2 layoutResult = layoutHolder.d();
                if (layoutResult != null) {
                    i3.i0_2 textLayoutData = layoutResult.a;
                    if (offset >= 0) {
                        i3.h0_2 layoutInput = textLayoutData.a;
                        i3.m_2 paragraphs = textLayoutData.b;
                        if (layoutInput.a.b.length() != 0) {
                            // Caps the line at the smaller of paragraphs.b-1 and paragraphs.f-1.
                            // For example, d giving 7 with b 5 and f 10 yields 4.
                            int line = Math.min(paragraphs.d(offset), Math.min(paragraphs.b - 1, paragraphs.f - 1));
                            if (offset <= paragraphs.c(line, false)) {
                                paragraphs.m(line);
                                ArrayList infos = paragraphs.h;
                                i3.o_2 lineInfo = (i3.o_2) infos.get(i3.c0_2.e(line, infos));
                                eh.p_2 metrics = lineInfo.a;
                                int localLine = line - lineInfo.d;
                                j3.r_2 paragraph = (j3.r_2) metrics.d;
                                lineHeight = paragraph.e(localLine) - paragraph.g(localLine);
                            }
                        }
                    }
                }
            }
            boolean handlerChanged = composer.h(dragObserver);
            Object handlerSlot = composer.P();
            if (handlerChanged || handlerSlot == empty) {
                handlerSlot = new c1.o4_2(dragObserver, 8);
                composer.m0(handlerSlot);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerSlot;
            // (flags << 3) & 0x3f0 moves the z pair to 16/32 and the handleType pair to 128/256
            // and drops the selectionState pair. For example, 4|32 becomes 32|256.
            SelectionHandleDrawer.drawHandle(handleDrawable, z, handleType, isRtl, 0L, lineHeight,
                    r2.i0_2.a(x1.n_2.a, dragObserver, handler), composer, (flags << 3) & 0x3f0);
        } else {
            composer.V();
        }
        // When composer.t() returns non-null, it receives a y0.x0_2 built from the raw changed
        // argument rather than from flags.
        h1.r1_2 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d =
                    new y0.x0_2(z, handleType, selectionState, changed);
        }
    }

    public static void startThread$default(int priority, int mask, String name, kotlin.jvm.functions.Function0 action) {
        int threadPriority = priority;
        // Bit 8 of mask drops name and bit 16 forces priority to -1. For example, mask 24 gives an
        // unnamed thread with its priority left as created.
        String taskName = (mask & 8) != 0 ? null : name;
        if ((mask & 16) != 0) {
            threadPriority = -1;
        }
        Thread thread = new bn.a_2(action);
        // Zero or less skips setPriority, which throws IllegalArgumentException above
        // Thread.MAX_PRIORITY.
        if (threadPriority > 0) {
            thread.setPriority(threadPriority);
        }
        if (taskName != null) {
            thread.setName(taskName);
        }
        thread.start();
    }
}
