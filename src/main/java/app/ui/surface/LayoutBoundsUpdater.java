/*
 * Runnable whose behaviour depends on kind: 0 does nothing and serves as the completion callback
 * SurfaceSyncCoroutine gives to SurfaceSyncGroup.add, 1 pushes a layout-bounds refresh to the
 * views in LayoutBoundsView.attachedViews, and any other value only reads
 * AlarmManagerSchedulerBroadcastReceiver.a.
 */
package app.ui.surface;

import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.ui.layout.LayoutBoundsRunnable;
import app.ui.layout.LayoutBoundsView;
import app.ui.layout.ModifierUtils;

import app.util.ViewArray;

public final class LayoutBoundsUpdater implements Runnable {

    public final int kind;

    public LayoutBoundsUpdater(int i) {
        this.kind = i;
    }

    private final void clear() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                // The whole pass holds the attachedViews monitor, so the items array and size are
                // read under one lock; only the first size slots are visited.
                synchronized (LayoutBoundsView.attachedViews) {
                    int i = Build.VERSION.SDK_INT;
                    int index = 0;
                    // Below API 30 each view's flag is recomputed from
                    // ModifierUtils.shouldShowLayoutBounds, and a kind-2 LayoutBoundsRunnable is
                    // posted only if the value differs from before, so unchanged views get no
                    // work.
                    if (i < 30) {
                        ViewArray viewArray = LayoutBoundsView.attachedViews;
                        Object[] items = viewArray.items;
                        int size = viewArray.size;
                        while (index < size) {
                            LayoutBoundsView layoutBoundsView = (LayoutBoundsView) items[index];
                            boolean showLayoutBounds = layoutBoundsView.getShowLayoutBounds();
                            Class cachedClass = LayoutBoundsView.cachedClass;
                            layoutBoundsView.setShowLayoutBounds(ModifierUtils.shouldShowLayoutBounds());
                            if (showLayoutBounds != layoutBoundsView.getShowLayoutBounds()) {
                                layoutBoundsView.post(new LayoutBoundsRunnable(layoutBoundsView, 2));
                            }
                            index++;
                        }
                    } else {
                        // From API 30 on no flag is compared; every attached view gets a kind-3
                        // LayoutBoundsRunnable posted unconditionally.
                        ViewArray viewArray2 = LayoutBoundsView.attachedViews;
                        Object[] items2 = viewArray2.items;
                        int size2 = viewArray2.size;
                        while (index < size2) {
                            LayoutBoundsView layoutBoundsView2 = (LayoutBoundsView) items2[index];
                            layoutBoundsView2.post(new LayoutBoundsRunnable(layoutBoundsView2, 3));
                            index++;
                        }
                    }
                }
                break;
            default:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
    }
}
