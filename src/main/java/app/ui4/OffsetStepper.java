/*
 * A no-argument action that moves the pager by one wall. Variant 0 targets one less than
 * pagerState.o(), and any other variant targets one more. The result goes to
 * PreviewComposablesKt.scrollToWall together with the stored states, animation, scope and flags.
 */
package app.ui4;

public final class OffsetStepper implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final j0.c_2 pagerState;
    public final boolean enabled;
    public final m2.a_2 animation;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final h1.y0_2 indexState;
    public final h1.y0_2 confirmState;
    public final boolean canEdit;

    public OffsetStepper(int i, h1.y0_2 indexState, h1.y0_2 confirmState, j0.c_2 pagerState, m2.a_2 animation, kotlinx.coroutines.CoroutineScope coroutineScope, boolean z, boolean z2) {
        this.variant = i;
        this.pagerState = pagerState;
        this.enabled = z;
        this.animation = animation;
        this.scope = coroutineScope;
        this.indexState = indexState;
        this.confirmState = confirmState;
        this.canEdit = z2;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                j0.c_2 pager = pagerState;
                // No bound check happens here, so if o() returns 0, variant 0 requests -1 and
                // scrollToWall receives it as is.
                PreviewComposablesKt.scrollToWall(pager.o() - 1, indexState, confirmState, pager, animation, scope, enabled, canEdit);
                break;
            default:
                j0.c_2 pager2 = pagerState;
                PreviewComposablesKt.scrollToWall(pager2.o() + 1, indexState, confirmState, pager2, animation, scope, enabled, canEdit);
                break;
        }
        return xm.b0_2.a;
    }
}
