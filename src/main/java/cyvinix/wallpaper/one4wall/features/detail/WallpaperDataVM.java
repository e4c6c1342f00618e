/*
 * Keeps a wallpaper list in an observable state that starts at WallpaperDefaults.EMPTY and is
 * replaced whole by setWallpapers.
 */
package cyvinix.wallpaper.one4wall.features.detail;

import ag.WallpaperDefaults;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ki.WallpaperRepository;

import q0.MutableState;

import t9.StateFactory;

public final class WallpaperDataVM extends ViewModel {
    public final MutableState wallpapers;

    public WallpaperDataVM(SavedStateHandle savedStateHandle, WallpaperRepository repository) {
        wallpapers = StateFactory.mutableStateOf(WallpaperDefaults.EMPTY);
    }

    /**
     * The given list becomes the state's value as is; nothing here checks it for null.
     */
    public final void setWallpapers(List data) {
        wallpapers.setValue(data);
    }
}
