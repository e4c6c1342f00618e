package app.menu;

import app.unit.PixelRect;

// material3's MenuPosition.Vertical under a translated name: the y of a menu of the given height
// for its anchor's bounds and the window size.
public interface VerticalMenuPosition {
    int position(PixelRect anchorBounds, long windowSize, int menuHeight);
}
