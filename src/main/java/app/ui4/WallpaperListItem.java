/*
 * Item content for a lazy list of Wallpaper values. For the row at the given index it fetches the
 * wallpaper and marks it as a favorite when style.favorites contains its id. It then draws the row
 * with WallpaperCards.Card using the fixed width and three callbacks. Changed-flag checks on the
 * scope and index decide whether the row is drawn or skipped.
 */
package app.ui4;

import app.core.Unit;
import app.dispatch2.Composer;
import app.functions.Callback;
import app.functions.ComposeLambda4;
import app.lazylist.LazyListItemScope;
import app.reflect.CallableRef;
import app.wallpaper5.Wallpaper;
import java.util.List;

public final class WallpaperListItem implements ComposeLambda4 {
    public final List items;
    public final AppState style;
    public final float width;
    public final CallableRef tint;
    public final CallableRef background;
    public final CallableRef border;

    /**
     * Parameters are stored under other names: backgroundTint goes to tint, borderColor to
     * background and backgroundColor to border. Card receives them in that field order.
     */
    public WallpaperListItem(List items, AppState listState, float thumbSize, CallableRef backgroundTint,
                             CallableRef borderColor, CallableRef backgroundColor) {
        this.items = items;
        this.style = listState;
        this.width = thumbSize;
        this.tint = backgroundTint;
        this.background = borderColor;
        this.border = backgroundColor;
    }

    @Override
    public final Object invoke(Object lazyListScope, Object index, Object composerObj, Object intObj) {
        Wallpaper item;
        LazyListItemScope items = (LazyListItemScope) lazyListScope;
        int intValue = ((Number) index).intValue();
        Composer composer = (Composer) composerObj;
        int changed = ((Number) intObj).intValue();
        int i;
        // When bits 1–2 are clear, composer.changed on the scope picks 4 (changed) or 2 (same).
        // Bits 4–5 are filled the same way for the index, with 32 or 16.
        if ((changed & 6) == 0) {
            i = (composer.changed(items) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.changedInt(intValue) ? 32 : 16;
        }
        // Only i & 147 == 146 makes dirty false: bit 0 clear and bits 1, 4 and 7 set. For example,
        // changed 0 with the scope and index unchanged gives i = 18, and 18 & 147 = 18, so dirty
        // is true.
        if (composer.shouldExecute(i & 1, (i & 147) != 146)) {
            // List.get throws IndexOutOfBoundsException if the index lies outside items.
            item = (Wallpaper) this.items.get(intValue);
            composer.startReplaceGroup(-1463859422);
            boolean text2 = this.style.favorites.contains(item.id);
            Callback tint = (Callback) this.tint;
            Callback background = (Callback) this.background;
            Callback border = (Callback) this.border;
            WallpaperCards.Card(item, text2, this.width, tint, background, border, composer, 0);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
