/*
 * Lifecycle observer that, when its owner is created, passes the owner, a SignInContract built on
 * the activity and a SignInCallback pointing back to this observer to the activity's H.c. It keeps
 * the returned value in signInLauncher. It also holds the two given providers.
 */
package cyvinix.wallpaper.one4wall.features.auth;

import androidx.activity.ComponentActivity;
import androidx.activity.result.c_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import fi.SignInCallback;
import fi.SignInContract;

import mg.ResultListener;

import vh.Provider;

public final class GoogleSignInResultObserver implements DefaultLifecycleObserver {
    public final ComponentActivity activity;
    public final ResultListener signInProvider;
    public final ResultListener authProvider;
    public c_2 signInLauncher;

    public GoogleSignInResultObserver(
            ComponentActivity activity, Provider signInProvider, Provider authProvider
    ) {
        this.activity = activity;
        this.signInProvider = signInProvider;
        this.authProvider = authProvider;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // signInLauncher stays null until the owner reaches onCreate.
        signInLauncher = activity.H.c(owner, new SignInContract(activity),
                                      new SignInCallback(this)
        );
    }
}
