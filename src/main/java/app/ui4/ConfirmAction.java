/*
 * Holds the pager, item list, state holders, animation and coroutine scope that
 * PreviewComposablesKt.selectItem needs. On invoke it hands them over together with step.
 */
package app.ui4;

import java.util.List;

public final class ConfirmAction implements kotlin.jvm.functions.Function0 {
    public final int step;
    public final boolean disabled;
    public final j0.c_2 pager;
    public final List items;
    public final h1.y0_2 enabled;
    public final h1.y0_2 overlay;
    public final m2.a_2 alpha;
    public final kotlinx.coroutines.CoroutineScope canvas;
    public final h1.y0_2 loaded;
    public final boolean podcast;

    /**
     * step is the first parameter here but the last argument to selectItem. disabled comes from z
     * and podcast from z2.
     */
    public ConfirmAction(int i, boolean z, j0.c_2 pagerState,
            e0.w_2 modifierWrapper, List list, h1.y0_2 mutableState,
            h1.y0_2 mutableState2, m2.a_2 scrollAnimation, kotlinx.coroutines.CoroutineScope
            coroutineScope, h1.y0_2 mutableState3, boolean z2) {
        this.step = i;
        this.disabled = z;
        this.pager = pagerState;
        this.items = list;
        this.enabled = mutableState;
        this.overlay = mutableState2;
        this.alpha = scrollAnimation;
        this.canvas = coroutineScope;
        this.loaded = mutableState3;
        this.podcast = z2;
    }

    @Override
    public final Object invoke() {
        PreviewComposablesKt.selectItem(this.disabled, this.pager, this.items,
                this.enabled, this.overlay,
                this.alpha, this.canvas, this.loaded,
                this.podcast, this.step);
        // The result is Boolean.TRUE whenever selectItem returns normally.
        return Boolean.TRUE;
    }
}
