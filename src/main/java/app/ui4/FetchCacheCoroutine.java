/*
 * A two-argument suspend block that asks the controller's TemplateStore to render one
 * CreationProject. create copies the controller, project and packed long into a new instance bound
 * to the given continuation. invoke does that and runs invokeSuspend at once. invokeSuspend then
 * unpacks the long into two ints for render.
 */
package app.ui4;

import app.wallpaper5.CreationProject;

public final class FetchCacheCoroutine extends en.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CreationController repository;
    public final CreationProject entry;
    public final long timestamp;

    public FetchCacheCoroutine(CreationController repository, CreationProject entry,
            long timestamp, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.entry = entry;
        this.timestamp = timestamp;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CreationProject entry = this.entry;
        long timestamp = this.timestamp;
        return new FetchCacheCoroutine(repository, entry, timestamp, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
        return ((FetchCacheCoroutine) create(p1, completion)).invokeSuspend(xm.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        me.w7_2.c(result);
        TemplateStore templateStore = repository.getTemplateStore();
        long packed = timestamp;
        // The packed value carries two 32-bit halves.
        return templateStore.render(entry,
                (int) (packed >> 32), (int) (packed & 0xffffffffL),
                Integer.valueOf(1440));
    }
}
