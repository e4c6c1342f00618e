package app.media.base;

// Stand-in under a translated name: a media player surface's size listener (the new width and height
// of the view it draws into), as app.ui.surface.ViewCallbackListener implements it.
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
