/*
 * Holds the sign-in screen state as an observable value that starts Idle and is read through
 * getUiState. It is set back to Idle when the view model is cleared.
 */
package cyvinix.wallpaper.one4wall.features.auth.ui;

import androidx.lifecycle.ViewModel;

import fi.SignInRepository;
import fi.SignInRepositoryImpl;

import q0.MutableState;

import t9.StateFactory;

import wh.Idle;
import wh.SignInState;

import zh.AppDataStore;

public final class SignInVM extends ViewModel {
    public final SignInRepository repository;
    public final AppDataStore appDataStore;
    public final MutableState uiState;

    public SignInVM(SignInRepositoryImpl repository, AppDataStore appDataStore) {
        this.appDataStore = appDataStore;
        uiState = StateFactory.mutableStateOf(Idle.INSTANCE);
        this.repository = repository;
    }

    /**
     * The cast assumes every value written to uiState is a SignInState; Idle is the only value
     * written in this class.
     */
    public final SignInState getUiState() {
        return (SignInState) uiState.getValue();
    }

    @Override
    public final void onCleared() {
        Idle idle = Idle.INSTANCE;
        uiState.setValue(idle);
    }
}
