/*
 * Runs WallpaperCatalogViewModel.loadBrowseResults for one BrowseEntity as a coroutine body. Both
 * classId values lead to the same work: create copies the view model and request into a fresh
 * instance, invoke builds that instance and runs invokeSuspend with Unit, and invokeSuspend makes
 * the load call and returns Unit without suspending.
 */
package app.ui4;

import app.wallpaper5.BrowseEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int $r8$classId;
   public final WallpaperCatalogViewModel $viewModel;
   public final BrowseEntity $request;

   public LoadRequestEffect(WallpaperCatalogViewModel viewModel, BrowseEntity request, Continuation continuation, int classId) {
      super(2, continuation);
      this.$r8$classId = classId;
      this.$viewModel = viewModel;
      this.$request = request;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // classId 0 is kept as 0 and any other value maps to 1, so a copy only ever carries one of
      // these two ids.
      switch (this.$r8$classId) {
         case 0:
            return new LoadRequestEffect(this.$viewModel, this.$request, continuation, 0);
         default:
            return new LoadRequestEffect(this.$viewModel, this.$request, continuation, 1);
      }
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int i = this.$r8$classId;
      CoroutineScope coroutineScope = (CoroutineScope) obj;
      Continuation continuation = (Continuation) obj2;
      switch (i) {
         case 0:
            // Each call works on a fresh instance from create, so the fields of this one are only
            // read, and invoke returns Unit whatever invokeSuspend returns.
            LoadRequestEffect loadRequestEffect = (LoadRequestEffect) create(coroutineScope, continuation);
            Unit unit = Unit.INSTANCE;
            loadRequestEffect.invokeSuspend(unit);
            return unit;
         default:
            LoadRequestEffect loadRequestEffect2 = (LoadRequestEffect) create(coroutineScope, continuation);
            Unit unit2 = Unit.INSTANCE;
            loadRequestEffect2.invokeSuspend(unit2);
            return unit2;
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      int i = this.$r8$classId;
      Unit unit = Unit.INSTANCE;
      BrowseEntity browseEntity = this.$request;
      WallpaperCatalogViewModel wallpaperCatalogViewModel = this.$viewModel;
      switch (i) {
         case 0:
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // me.w7_2.c gets the resume value first, so the load runs only after that call returns
            // normally.
            me.w7_2.c(obj);
            // The body returns Unit right after this call, so the coroutine finishes in a single
            // step.
            wallpaperCatalogViewModel.loadBrowseResults(browseEntity);
            return unit;
         default:
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            me.w7_2.c(obj);
            wallpaperCatalogViewModel.loadBrowseResults(browseEntity);
            return unit;
      }
   }
}
