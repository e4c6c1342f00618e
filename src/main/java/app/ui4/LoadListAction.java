/*
 * Click action with two behaviours fixed by the constructor. Mode 0 passes a Wallpaper and a list
 * to the view model's selectWallpapers. Mode 1 opens a StudioApp through StudioAppsKt.openApp with
 * an Android Context and the view model. The untyped context and items fields hold different types
 * in each mode.
 */
package app.ui4;

import android.content.Context;

import app.functions.ClickAction;
import app.lang.Unit;
import app.wallpaper5.Wallpaper;

import java.util.List;

public final class LoadListAction implements ClickAction {
  public final int mode;
  public final WallpaperCatalogViewModel viewModel;
  public final Object context;
  public final Object items;

  public LoadListAction(Context context, StudioApp key, WallpaperCatalogViewModel viewModel) {
    this.mode = 1;
    this.context = context;
    this.items = key;
    this.viewModel = viewModel;
  }

  public LoadListAction(WallpaperCatalogViewModel name, Wallpaper context, List items) {
    this.mode = 0;
    this.viewModel = name;
    this.context = context;
    this.items = items;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0 -> {
        Wallpaper image = (Wallpaper) context;
        List list = (List) items;
        viewModel.selectWallpapers(image, list);
      }
      // Every mode other than 0 lands here, so the casts require the Context/StudioApp
      // constructor.
      default -> StudioAppsKt.openApp((Context) this.context, (StudioApp) items, viewModel);
    }
    return Unit.INSTANCE;
  }
}
