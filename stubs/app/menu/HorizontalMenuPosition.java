package app.menu;

import app.unit.Direction;
import app.unit.PixelRect;

// material3's MenuPosition.Horizontal under a translated name: the x of a menu of the given width
// for its anchor's bounds, the window size and the layout direction.
public interface HorizontalMenuPosition {
    int position(PixelRect anchorBounds, long windowSize, int menuWidth, Direction layoutDirection);
}
