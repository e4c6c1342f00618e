/*
 * Draws the favorite icon for one wallpaper. It shows the filled icon when `favorite` is set and
 * the outline icon when it is not, with a content description built from the wallpaper's title.
 * Kind 0 draws at size 21 with a neutral tint in both states. Any other kind draws at size 20 and
 * uses the surface color when favorited.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import graphics.ColorValue;
import layout.Modifiers;
import app.ui2.Icon;
import app.wallpaper5.Wallpaper;
import cyvinix.wallpaper.one4wall.R;
import app.wallpaper3.FavoriteIcons;
import app.wallpaper3.IconCatalog;
import app.wallpaper3.ResourceStrings;
import ui.AppTheme;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FavoriteToggleContent implements Function2 {

    // Fields
    public final int kind;
    public final boolean favorite;
    public final Wallpaper wallpaper;

    // Constructor
    public FavoriteToggleContent(boolean favorite, Wallpaper wallpaper, int kind) {
        // `kind` is supplied by the caller here rather than fixed per constructor; only 0 is
        // special, and every other value takes the default branch.
        this.kind = kind;
        this.favorite = favorite;
        this.wallpaper = wallpaper;
    }

    // Composable invoke
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int flags = (Integer) obj2;
                // When `shouldExecute` says no work is needed, `skipToGroupEnd` leaves the icon
                // drawn last time in place.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    boolean isFavorite = this.favorite;
                    ImageVector icon = isFavorite ? FavoriteIcons.INSTANCE.getFavoriteIcon() : IconCatalog.favoriteBorderIcon();
                    // The string reads "remove" when already a favorite and "add" otherwise, so
                    // the description names the action a tap would take and includes the wallpaper
                    // title.
                    String description = ResourceStrings.format(isFavorite ? R.string.gallery_remove_favorite : R.string.gallery_add_favorite,
                            new Object[]{this.wallpaper.getTitle()}, composer);
                    long tint = ColorValue.NEUTRAL;
                    Icon.render(icon, description, Modifiers.size(AppTheme.EMPTY, 21), tint, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    boolean isFavorite = this.favorite;
                    ImageVector icon = isFavorite ? FavoriteIcons.INSTANCE.getFavoriteIcon() : IconCatalog.favoriteBorderIcon();
                    String description = ResourceStrings.format(isFavorite ? R.string.gallery_remove_favorite : R.string.gallery_add_favorite,
                            new Object[]{this.wallpaper.getTitle()}, composer);
                    // Unlike kind 0, a favorited icon here takes `Colors.surfaceColor`. An
                    // unfavorited one stays neutral.
                    long tint = isFavorite ? Colors.surfaceColor : ColorValue.NEUTRAL;
                    Icon.render(icon, description, Modifiers.size(AppTheme.EMPTY, 20), tint, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
