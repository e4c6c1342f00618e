/*
 * Coroutine that stores a captured Wallpaper in the application's store, reached through
 * OnboardingController.getApp().store(). There are three variants, and all of them do the same
 * put. invoke makes a copy through create, keeping the variant, and runs it at once. The body has
 * no suspension point and returns Unit after the put.
 */
package app.ui4;

import app.wallpaper3.DatabaseUtilsKt;
import app.wallpaper5.Wallpaper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final OnboardingController viewModel;
    public final Wallpaper request;
    public RequestCoroutine(OnboardingController viewModel, Wallpaper request, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
        this.request = request;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // A variant outside 0 and 1 is copied as 2. That changes nothing here because every arm of
        // invokeSuspend is the same.
        switch (variant) {
            case 0 :
                Wallpaper wallpaper = this.request;
                return new RequestCoroutine(viewModel, wallpaper, continuation, 0);
            case 1 :
                Wallpaper wallpaper2 = this.request;
                return new RequestCoroutine(viewModel, wallpaper2, continuation, 1);
            default:
                Wallpaper wallpaper3 = this.request;
                return new RequestCoroutine(viewModel, wallpaper3, continuation, 2);
        }
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0 :
                // The first argument is cast to CoroutineScope before create, so a non-scope
                // argument fails with a ClassCastException before anything is stored.
                Object result = ((RequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return result;
            case 1 :
                Object result2 = ((RequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return result2;
            default:
                Object result3 = ((RequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return result3;
        }
    }
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Wallpaper wallpaper = this.request;
        OnboardingController controller = this.viewModel;
        switch (variant) {
            case 0 :
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Passes the resume value to throwIfFailed first, so the put only happens after
                // that check returns.
                DatabaseUtilsKt.throwIfFailed(obj);
                // The store is looked up again on each run rather than captured, so the put goes
                // to whatever store the app returns at that moment.
                controller.getApp().store().put(wallpaper);
                return unit;
            case 1 :
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                controller.getApp().store().put(wallpaper);
                return unit;
            default:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                controller.getApp().store().put(wallpaper);
                return unit;
        }
    }
}
