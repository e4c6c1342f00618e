/*
 * Handles a picked Uri. When the Uri is non-null, it builds a `CropBitmapLoader` that carries the
 * feed id, label, description, repository, the Uri and the four state holders, and launches it in
 * the captured coroutine scope. A null Uri launches nothing. Unit is returned in both cases.
 */
package app.ui4;

import android.net.Uri;
import app.dispatch2.MutableState2;
import kotlinx.coroutines.CoroutineScope;
import app.wallpaper.compose.DelayKt;
import core.Unit;
import functions.ValueCallback;

public final class UriClickHandler implements ValueCallback {
    public final CoroutineScope scope;
    public final long feedId;
    public final String label;
    public final String description;
    public final MutableState2 state;
    public final CreationController repository;
    public final MutableState2 iconState;
    public final MutableState2 titleState;
    public final MutableState2 sizeState;

    public UriClickHandler(CoroutineScope scope, long feedId, String label, String description, MutableState2 state, CreationController repository, MutableState2 iconState, MutableState2 titleState, MutableState2 sizeState) {
        this.scope = scope;
        this.feedId = feedId;
        this.label = label;
        this.description = description;
        this.state = state;
        this.repository = repository;
        this.iconState = iconState;
        this.titleState = titleState;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object value) {
        Uri uri = (Uri) value;
        // A null value means nothing was picked, so no loader is created.
        if (uri != null) {
            CoroutineScope coroutineScope = this.scope;
            CropBitmapLoader wallpaperBitmapLoader2 = new CropBitmapLoader(this.feedId, this.label, this.description, this.state, this.repository, uri, this.iconState, this.titleState, this.sizeState);
            // The two nulls and the 3 are passed to `launch` as given. `invoke` does not use the
            // launch result and returns Unit right away.
            DelayKt.launch(coroutineScope, null, null, wallpaperBitmapLoader2, 3);
        }
        return Unit.INSTANCE;
    }
}
