/*
 * A no-argument callback that passes its captured wallpaper and item list to the view model's
 * selectWallpapers each time it runs. kind is stored, but every value leads to that same call, so
 * each invocation repeats the selection.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemsAction implements Function0 {
   public final List items;
   public final Wallpaper screen;
   public final WallpaperCatalogViewModel viewModel;
   public final int kind;

   public ItemsAction(WallpaperCatalogViewModel viewModel, Wallpaper screen, List items, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.screen = screen;
      this.items = items;
   }
   @Override
   public final Object invoke() {
      switch (kind) { case 0:   { viewModel.selectWallpapers(screen, items);   return Unit.INSTANCE; }
default:   { viewModel.selectWallpapers(screen, items);   return Unit.INSTANCE; }
}
   }
}
