/*
 * Item-content lambda for a lazy list. For a given index it takes the Wallpaper at that position
 * in `items` and renders a `WallpaperCategoryItem`. It passes whether `enabledIds` contains the
 * wallpaper's id, along with the captured padding, spacing, click callback and two icon slots. The
 * caller's change flags are merged with the composer's own checks of scope and index to decide
 * whether to run the item or skip it.
 */
package app.ui4;

import app.dispatch2.Composer;
import app.wallpaper5.Wallpaper;
import core.Unit;
import functions.ComposeLambda4;
import functions.ValueCallback;
import java.util.List;
import java.util.Set;
import lazylist.LazyListScope;
import slots.IconSlot;

public final class WidgetListItem implements ComposeLambda4 {
  public final List items;
  public final Set enabledIds;
  public final float padding;
  public final float spacing;
  public final ValueCallback onClick;
  public final IconSlot leadingIcon;
  public final IconSlot trailingIcon;

  public WidgetListItem(List items, Set enabledIds, float padding, float spacing, ValueCallback onClick,
      IconSlot leadingIcon, IconSlot trailingIcon) {
    this.items = items;
    this.enabledIds = enabledIds;
    this.padding = padding;
    this.spacing = spacing;
    this.onClick = onClick;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
  }

  @Override
  public final Object invoke(Object scope, Object index, Object composer, Object changed) {
    int dirty;
    LazyListScope itemScope = (LazyListScope) scope;
    int itemIndex = ((Number) index).intValue();
    Composer composer2 = (Composer) composer;
    int changedFlags = ((Number) changed).intValue();
    // Merge the caller's change flags with this item's own change checks
    dirty = changedFlags;
    // Mask 6 covers the scope. If the caller left those bits clear, the composer compares the
    // scope itself and sets 4 when it changed or 2 when it is the same.
    if ((changedFlags & 6) == 0) {
      dirty |= composer2.changed(itemScope) ? 4 : 2;
    }

    // The same scheme applies to the index under mask 48: 32 when it changed, 16 when it is the
    // same.
    if ((changedFlags & 48) == 0) {
      dirty |= composer2.changed(itemIndex) ? 32 : 16;
    }
    // 147 is 128+16+2+1. The check is false only for 146, for example caller flags 128 with an
    // unchanged scope (2) and unchanged index (16). In that case the item may be skipped.
    if (composer2.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
      // `get` throws if the index falls outside `items`, so the list must cover every index the
      // lazy list requests.
      Wallpaper wallpaper = (Wallpaper) this.items.get(itemIndex);
      composer2.startReplaceableGroup(1897900171);
      CategoryComposables.WallpaperCategoryItem(
          wallpaper,
          this.enabledIds.contains(wallpaper.id),
          this.padding,
          this.spacing,
          this.onClick,
          (ValueCallback) this.leadingIcon,
          (ValueCallback) this.trailingIcon,
          composer2,
          0);
      composer2.endGroup(false);
    } else {
      composer2.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
