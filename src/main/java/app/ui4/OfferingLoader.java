/*
 * Coroutine body that calls CategoryComposables.loadOfferings with the captured state holders,
 * downloader, scope and view model, then completes. create copies every captured value into a
 * fresh instance bound to the new completion. invoke builds such an instance and runs its body at
 * once. The body has no suspension point: loadOfferings is called as a plain method, and
 * invokeSuspend returns Unit.a directly, so the coroutine finishes in one step.
 */
package app.ui4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.wallpaper.compose.CoroutineScope;

public final class OfferingLoader extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final h1.y0_2 offeringsState;
    public final h1.y0_2 packagesState;
    public final h1.y0_2 loadingState;
    public final WallpaperCatalogViewModel viewModel;
    public final v1.o_2 reelAssetDownloader;
    public final h1.e1_2 paywallStateHolder;

    public OfferingLoader(CoroutineScope scope, h1.y0_2 offeringsState, h1.y0_2 packagesState, h1.y0_2 loadingState, WallpaperCatalogViewModel viewModel, v1.o_2 reelAssetDownloader, h1.e1_2 paywallStateHolder, Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, completion);
        this.scope = scope;
        this.offeringsState = offeringsState;
        this.packagesState = packagesState;
        this.loadingState = loadingState;
        this.viewModel = viewModel;
        this.reelAssetDownloader = reelAssetDownloader;
        this.paywallStateHolder = paywallStateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        v1.o_2 reelAssetDownloader = this.reelAssetDownloader;
        h1.e1_2 paywallStateHolder = this.paywallStateHolder;
        return new OfferingLoader(scope, offeringsState, packagesState, loadingState, viewModel, reelAssetDownloader, paywallStateHolder, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // The first argument is cast to CoroutineScope, but create ignores it and reuses the scope
        // field captured at construction.
        OfferingLoader loader = (OfferingLoader) create((CoroutineScope) scopeArg, (Continuation) completionArg);
        Unit unit = Unit.a;
        // invoke returns Unit.a whatever invokeSuspend returns.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        me.w7_2.c(result);
        v1.o_2 reelAssetDownloader = this.reelAssetDownloader;
        h1.e1_2 paywallStateHolder = this.paywallStateHolder;
        CategoryComposables.loadOfferings(offeringsState, packagesState, loadingState, paywallStateHolder, reelAssetDownloader, scope, viewModel);
        return Unit.a;
    }
}
