/*
 * Helpers for text-selection anchors and for pixel sizes. createSelection takes its start and end
 * anchors from the two halves of a packed long returned by an OffsetAdjuster. adjustHandle either
 * keeps a handle's previous anchor, uses the new offset directly, or falls back to a lazily
 * computed anchor. dpToPx and screenHeightPx scale sizes by the activity's display density.
 */
package app.wallpaper3;

import android.app.Activity;
import androidx.datastore.preferences.protobuf.l_2;
import app.state.AnchorLambda;
import app.state.CrossStatus;
import app.state.OffsetAdjuster;
import app.state.SelectionAnchor;
import app.state.SelectionRange;
import app.ui.screens.LineLambda;
import firestore.core.TaggedHolder;
import lazy.LazyMode;
import lazy.LazyValue;
import text.TextLayout;
import text.TextRange;

public abstract class TextSelectionUtils {
    public static final SelectionRange createSelection(TaggedHolder value, OffsetAdjuster textDelegate) {
        CrossStatus crossedState = value.getCrossedState();
        l_2 layout = (l_2) value.data;
        // The flag passed on is true only for CROSSED; both COLLAPSED and NOT_CROSSED give false.
        boolean isLtr = crossedState == CrossStatus.CROSSED;
        return new SelectionRange(getOffsetForPosition(layout, isLtr, true, textDelegate), getOffsetForPosition(layout, isLtr, false, textDelegate), isLtr);
    }

    public static final SelectionAnchor getOffsetForPosition(l_2 layout, boolean crossed, boolean isStart, OffsetAdjuster adjuster) {
        long packed = adjuster.adjust(layout, isStart ? layout.b : layout.c);
        final int marker = TextRange.initMarker;
        // The adjusted range packs two offsets into the high and low 32 bits.
        int position = (int) (crossed ^ isStart ? packed >> 32 : packed & 4294967295L);
        return layout.c(position);
    }

    public static final SelectionAnchor selectionAt(SelectionAnchor anchor, l_2 layout, int offset) {
        return new SelectionAnchor(((TextLayout) layout.e).getDirection(offset), offset, anchor.selectableId);
    }

    public static int dpToPx(Activity context, int i) {
        // Adding 0.5 before truncation rounds non-negative values to the nearest pixel; for
        // example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26 px.
        return (int) ((i * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int screenHeightPx(Activity act) {
        return dpToPx(act, act.getResources().getConfiguration().screenHeightDp);
    }

    public static final SelectionAnchor adjustHandle(TaggedHolder value, l_2 layout, SelectionAnchor previous) {
        final int start = layout.b;
        int end = layout.c;
        boolean isStartHandle = value.flag;
        final int offset = isStartHandle ? start : end;
        TextLayout textLayout = (TextLayout) layout.e;
        final int previousOffset = layout.d;
        boolean onBoundary = false;
        LazyMode mode = LazyMode.NONE;
        LazyValue lineLazy = Lazies.create(mode, new LineLambda(layout, offset));
        LazyValue fallbackLazy = Lazies.create(mode, new AnchorLambda(layout, offset, isStartHandle ? end : start, value, lineLazy));
        // An anchor from any selectable other than id 1 is not adjusted, and the fallback anchor
        // is returned instead.
        if (1 != previous.selectableId) {
            return (SelectionAnchor) fallbackLazy.getValue();
        }
        if (offset == previousOffset) {
            return previous;
        }
        final int previousLine = textLayout.paragraphs.getLineForOffset(previousOffset);
        // If the handle is now on a different line from the previous offset, it also takes the
        // fallback.
        if (((Number) lineLazy.getValue()).intValue() != previousLine) {
            return (SelectionAnchor) fallbackLazy.getValue();
        }
        final int currentOffset = previous.offset;
        long wordRange = textLayout.getWordBoundary(currentOffset);
        // When previousOffset is -1, or the handle moved the way this test picks, the word
        // boundary decides. The expected direction is toward lower offsets if crossed state XOR
        // isStartHandle is true, and toward higher offsets otherwise. If the previous anchor sits
        // on either end of its word, the fallback is used; otherwise the new offset is used.
        if (previousOffset == -1 || offset != previousOffset && ((start < end ? CrossStatus.NOT_CROSSED : start > end ? CrossStatus.CROSSED : CrossStatus.COLLAPSED) == CrossStatus.CROSSED ^ isStartHandle ? offset < previousOffset : offset > previousOffset)) {
            final int marker = TextRange.initMarker;
            if (currentOffset == ((int) (wordRange >> 32)) || currentOffset == ((int) (wordRange & 4294967295L))) {
                onBoundary = true;
            }
            return !onBoundary ? layout.c(offset) : (SelectionAnchor) fallbackLazy.getValue();
        }
        return layout.c(offset);
    }
}
