/*
 * A no-argument callback that asks the view model to open the captured matching pair. kind is
 * stored, but every value makes the same openMatchingPair call and returns Unit.
 */
package app.ui4;

import app.wallpaper5.MatchingPair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelCallAction implements Function0 {
   public final WallpaperCatalogViewModel viewModel;
   public final MatchingPair request;
   public final int kind;

   public ViewModelCallAction(WallpaperCatalogViewModel viewModel, MatchingPair request, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.request = request;
   }
   @Override
   public final Object invoke() {
      switch (kind) { case 0:   { viewModel.openMatchingPair(request);   return Unit.INSTANCE; }
default:   { viewModel.openMatchingPair(request);   return Unit.INSTANCE; }
}
   }
}
