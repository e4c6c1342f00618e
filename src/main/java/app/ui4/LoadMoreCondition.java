/*
 * Computes one of two values from a grid state and a mutable state each time it is invoked.
 * Variant 0 returns a Pair of two Integers read from gridState.d while the state holds true, and
 * null otherwise. Any other variant takes the largest q among the laid-out items, using 2 when
 * there are none. It returns whether the AppState in the state allows loading more and the last
 * laid-out index is within a margin of the end.
 */
package app.ui4;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class LoadMoreCondition implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final h0.y_2 gridState;
    public final h1.y0_2 state;

    public LoadMoreCondition(h0.y_2 gridState, h1.y0_2 mutableState, int variant) {
        this.variant = variant;
        this.gridState = gridState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        h1.o2_2 state = this.state;
        h0.y_2 gridState = this.gridState;
        // Variant 0 expects the mutable state to hold a Boolean; the default branch expects an
        // AppState.
        switch (this.variant) {
            case 0: {
                WeakHashMap registry = WeakRegistry.entries;
                if ((Boolean) state.getValue()) {
                    Integer first = gridState.d.b.h();
                    Integer second = gridState.d.c.h();
                    return new kotlin.Pair(first, second);
                }
                return null;
            }
            default: {
                h0.o_2 layoutInfo = gridState.h();
                Iterator it = ((Iterable) layoutInfo.m).iterator();
                Integer span = null;
                if (it.hasNext()) {
                    span = ((h0.p_2) it.next()).q;
                    while (it.hasNext()) {
                        Integer next = ((h0.p_2) it.next()).q;
                        if (((Comparable) span).compareTo(next) < 0) {
                            span = next;
                        }
                    }
                }
                // With no laid-out items span stays null, so i becomes 3.
                int intValue = 2;
                if (span != null) {
                    intValue = span.intValue();
                }
                int i = intValue + 1;
                h0.p_2 lastItem = (h0.p_2) ym.m_2.O((List) layoutInfo.m);
                // An empty item list gives -1, which the lastIndex >= 0 test below rejects.
                int lastIndex = lastItem != null ? lastItem.a : -1;
                WeakHashMap registry = WeakRegistry.entries;
                // Example: a largest span of 4 gives i = 5 and a margin of max(30, 18) = 30; with
                // layoutInfo.p at 100, true is returned once lastIndex reaches 69.
                AppState appState = (AppState) state.getValue();
                // Load more once the last laid-out item is within a few rows of the end.
                return Boolean.valueOf(appState.getHasMore() && !appState.getLoading() && appState.getError() == null && lastIndex >= 0 && lastIndex >= layoutInfo.p - 1 - Math.max(i * 6, 18));
            }
        }
    }
}
