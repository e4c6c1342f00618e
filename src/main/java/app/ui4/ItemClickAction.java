/*
 * Click handler that applies browse filters on the view model from a BrowseSelection. Each mode
 * passes two of the selection's three values and null in the remaining slot. Mode 0 uses primary
 * and secondary, mode 1 secondary and tertiary, and any other mode primary and tertiary.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ItemClickAction implements Function0 {
  public final int mode;
  public final WallpaperCatalogViewModel viewModel;
  public final BrowseSelection item;

  /**
   * status sets the mode, which decides which pair of values reaches applyBrowseFilters.
   */
  public ItemClickAction(WallpaperCatalogViewModel viewModel, BrowseSelection value, int status) {
    this.mode = status;
    this.viewModel = viewModel;
    this.item = value;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0 -> {
        BrowseSelection item_ = this.item;
        String suffix = item_.primary;
        String channel = item_.secondary;
        viewModel.applyBrowseFilters(suffix, channel, null);
      }
      case 1 -> {
        BrowseSelection item = this.item;
        String suffix = item.secondary;
        String type = item.tertiary;
        viewModel.applyBrowseFilters(null, suffix, type);
      }
      default -> {
        BrowseSelection item = this.item;
        String suffix = item.primary;
        String type = item.tertiary;
        viewModel.applyBrowseFilters(suffix, null, type);
      }
    }
    return Unit.INSTANCE;
  }
}
