/*
 * Builds a launcher during composition that stays the same object on every pass and registers it
 * with a result registry. The latest result callback is kept in state and a saved key string is
 * obtained. The registry owner comes from LocalRegistryOwner or, failing that, from a walk up the
 * context's wrapper chain. A registration callback is rebuilt whenever the holder, registry, key,
 * contract or callback state changes, and it is then passed to registerEffect.
 */
package app.wallpaper3;

import android.content.Context;
import android.content.ContextWrapper;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.EmptyMarker;
import app.dispatch2.MutableState2;
import app.pager.ResultContract;
import app.ui.DispatchLambda;
import app.ui.IndexedFactory;
import callback.ClickAction;
import callback.ValueCallback;
import launcher.ContentHolder;
import launcher.LauncherHolder;
import launcher.LocalRegistryOwner;
import platform.LocalContext;
import registry.RegistryOwner;
import results.ResultRegistry;
import saveable.StateHolder;

public abstract class ActivityResultLauncherKt {
    public static final ContentHolder rememberLauncherForActivityResult(ResultContract contract, ValueCallback onResult, Composer composer) {
        ComposeStateFactory.rememberUpdatedState(contract, composer);
        // The callback captures this state object, not onResult itself, and the change check below
        // compares the state object as well.
        final MutableState2 mutablestate = ComposeStateFactory.rememberUpdatedState(onResult, composer);
        Object[] inputs = new Object[0];
        Object keyFactory = composer.rememberedValue();
        EmptyMarker empty = Composer2.EMPTY;
        // EMPTY marks a slot with nothing remembered yet, so the key factory is created on the
        // first pass and reused after that.
        if (keyFactory == empty) {
            keyFactory = new IndexedFactory(19);
            composer.updateRememberedValue(keyFactory);
        }
        // With an empty inputs array, no input can change the key; its value comes from the
        // remembered factory.
        String keyPart = (String) StateHolder.rememberSaved(inputs, (ClickAction) keyFactory, composer, 48);
        RegistryOwner registryOwner = (RegistryOwner) composer.consume(LocalRegistryOwner.current);
        if (registryOwner == null) {
            // Each branch opens its own replace group, and the single endGroup below closes
            // whichever one was opened.
            composer.startReplaceGroup(1213380307);
            Context localContext = (Context) composer.consume(LocalContext.current);
            // Walk the context wrappers until one of them owns a registry.
            while (true) {
                // The wrapper test runs first, so the walk stops at the first context that is not
                // a ContextWrapper, even if that context is a RegistryOwner.
                if (!(localContext instanceof ContextWrapper)) {
                    registryOwner = null;
                    break;
                }
                if (localContext instanceof RegistryOwner) {
                    registryOwner = (RegistryOwner) localContext;
                    break;
                }
                localContext = ((ContextWrapper) localContext).getBaseContext();
            }
        } else {
            composer.startReplaceGroup(1213379439);
        }
        composer.endGroup(false);
        if (registryOwner == null) {
            throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner".toString());
        }
        final ResultRegistry registry = registryOwner.getRegistry();
        Object holderValue = composer.rememberedValue();
        if (holderValue == empty) {
            holderValue = new LauncherHolder();
            composer.updateRememberedValue(holderValue);
        }
        final LauncherHolder launcherHolder = (LauncherHolder) holderValue;
        Object launcherValue = composer.rememberedValue();
        if (launcherValue == empty) {
            // The holder is wrapped only once, which is why the same ContentHolder is returned on
            // every pass.
            launcherValue = new ContentHolder(launcherHolder);
            composer.updateRememberedValue(launcherValue);
        }
        final ContentHolder contentHolder = (ContentHolder) launcherValue;
        // A plain | evaluates all five checks on every pass instead of stopping at the first
        // change.
        boolean inputsChanged = composer.changedInstance(launcherHolder) | composer.changedInstance(registry) | composer.changed(keyPart) | composer.changedInstance(contract) | composer.changed(mutablestate);
        Object effectValue = composer.rememberedValue();
        // The callback is rebuilt on the first pass or after any change, so the one passed to
        // registerEffect always captures the current values.
        if (inputsChanged || effectValue == empty) {
            Object callback = new DispatchLambda(launcherHolder, registry, keyPart, contract, mutablestate, 1);
            composer.updateRememberedValue(callback);
            effectValue = callback;
        }
        ComposeStateFactory.registerEffect(registry, keyPart, contract, (ValueCallback) effectValue, composer);
        return contentHolder;
    }
}
