/*
 * Composable-style functions that embed a view for a VideoPlayer. renderSurface picks a strategy
 * by surfaceType, which must be 1 or 2. It remembers the view factory and the attach and detach
 * callbacks; for type 1 it also remembers a shared view state, a coroutine scope and a dispose
 * callback. It then delegates to renderSurfaceLayers, which embeds the view through
 * EmbeddedView.embed. Once its remembered view state holds a View, renderSurfaceLayers runs a
 * disposable effect and a launched effect keyed on the player and the view. Both functions follow
 * one protocol: change bits are packed three per parameter into an int, a remembered value is
 * created only when the composer returns EMPTY, and every group start is paired with an end.
 */
package app.pager;

import android.view.View;
import app.ui.CoroutineBody;
import app.ui.MultiActionCallback;
import app.ui.StateSetterLambda;
import d6.VideoPlayer;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.EmptyMarker;
import app.dispatch2.MutableState2;
import app.dispatch2.ScopeHolder;
import app.dispatch2.ScopeUpdate;
import i3.IndexedCallback;
import app.ui.surface.CallbackAdapter;
import app.ui.surface.NativeAdLambda;
import app.ui.surface.PlayerContentLambda;
import app.ui.surface.TypeOneAttach;
import app.ui.surface.TypeOneDetach;
import app.ui.surface.TypeTwoAttach;
import app.ui.surface.TypeTwoDetach;
import app.ui.surface.TypeTwoViewFactory;
import m3.StringFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import sn.FunctionHandle;
import x1.Modifier2;
import x3.EmbeddedView;
import app.wallpaper.compose.CoroutineScope;

public abstract class RenderSurface {
    /**
     * dirty packs three bits per parameter after bit 0: bits 1 to 3 for playerView, 4 to 6 for
     * modifier and 7 to 9 for surfaceType. A slot left at zero is resolved here by asking the
     * composer. The code then sets 4, 32 or 256 when the value changed, and 2, 16 or 128 when it
     * did not.
     */
    public static final void renderSurface(final VideoPlayer playerView, final Modifier2 modifier, final int surfaceType, Composer composer, final int dirty) {
        int changedFlags;
        composer.startRestartGroup(12998269);
        if ((dirty & 6) == 0) {
            changedFlags = dirty | (composer.changedInstance(playerView) ? 4 : 2);
        } else {
            changedFlags = dirty;
        }
        if ((dirty & 48) == 0) {
            changedFlags |= composer.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            changedFlags |= composer.changedInt(surfaceType) ? 256 : 128;
        }
        int flags = changedFlags;
        // The mask 147 keeps bit 0 plus the unchanged bit of each slot. All three parameters
        // unchanged with bit 0 clear gives 2 + 16 + 128 = 146, the only result that may skip, and
        // even then only if the composer is skipping.
        if ((flags & 147) != 146 || !composer.getSkipping()) {
            EmptyMarker emptyMarker = Composer2.EMPTY;
            // Only types 1 and 2 are accepted. Any other value ends its replace group before
            // throwing, so group starts and ends stay paired.
            if (surfaceType != 1) {
                if (surfaceType != 2) {
                    composer.startReplaceGroup(-316790535);
                    composer.endGroup(false);
                    throw new IllegalArgumentException(StringFormatter.appendNumber(surfaceType, "Unrecognized surface type: "));
                }
                composer.startReplaceGroup(-316797472);
                composer.startReplaceGroup(-316795171);
                // rememberedValue returns EMPTY on first use; the singleton is stored there so
                // later passes get the same instance back.
                Object factoryValue = composer.rememberedValue();
                if (factoryValue == emptyMarker) {
                    factoryValue = TypeTwoViewFactory.INSTANCE;
                    composer.updateRememberedValue(factoryValue);
                }
                FunctionHandle factoryHandle = (FunctionHandle) factoryValue;
                composer.endGroup(false);
                Function1 createView = (Function1) factoryHandle;
                composer.startReplaceGroup(-316793941);
                Object attachValue = composer.rememberedValue();
                if (attachValue == emptyMarker) {
                    attachValue = TypeTwoAttach.INSTANCE;
                    composer.updateRememberedValue(attachValue);
                }
                FunctionHandle attachHandle = (FunctionHandle) attachValue;
                composer.endGroup(false);
                Function2 attach = (Function2) attachHandle;
                composer.startReplaceGroup(-316792211);
                Object detachValue = composer.rememberedValue();
                if (detachValue == emptyMarker) {
                    detachValue = TypeTwoDetach.INSTANCE;
                    composer.updateRememberedValue(detachValue);
                }
                FunctionHandle detachHandle = (FunctionHandle) detachValue;
                composer.endGroup(false);
                // 28032 equals 384 + 3072 + 24576, which sets both the unchanged and changed bits
                // of the createView, attachView and detachView slots, so renderSurfaceLayers never
                // queries those parameters. The player and modifier slots pass through unchanged.
                // defaults 32 leaves onDispose null, so the callee remembers its own default.
                renderSurfaceLayers(playerView, modifier, createView, attach, (Function2) detachHandle, null, composer, (flags & 14) | 28032 | (flags & 112), 32);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1232449568);
                composer.startReplaceGroup(-316851119);
                // Type 1 keeps its own view state, shared by the view factory and by the dispose
                // callback built below.
                Object stateValue = composer.rememberedValue();
                if (stateValue == emptyMarker) {
                    stateValue = ComposeStateFactory.mutableStateOf(null);
                    composer.updateRememberedValue(stateValue);
                }
                MutableState2 viewState = (MutableState2) stateValue;
                composer.endGroup(false);
                composer.startReplaceGroup(-316847932);
                Object factoryValue = composer.rememberedValue();
                if (factoryValue == emptyMarker) {
                    factoryValue = new StateSetterLambda(viewState, 4);
                    composer.updateRememberedValue(factoryValue);
                }
                Function1 createView = (Function1) factoryValue;
                composer.endGroup(false);
                // The coroutine scope from createCoroutineScope is remembered inside a
                // ScopeHolder, so later passes read back the same scope instance.
                Object holderValue = composer.rememberedValue();
                if (holderValue == emptyMarker) {
                    CoroutineScope newScope = ComposeStateFactory.createCoroutineScope(composer);
                    ScopeHolder holder = new ScopeHolder(newScope);
                    composer.updateRememberedValue(holder);
                    holderValue = holder;
                }
                CoroutineScope coroutineScope = ((ScopeHolder) holderValue).scope;
                composer.startReplaceGroup(-316834021);
                // The dispose callback is rebuilt whenever the scope instance differs from the
                // previous one, not only on first use.
                boolean scopeChanged = composer.changedInstance(coroutineScope);
                Object disposeValue = composer.rememberedValue();
                if (scopeChanged || disposeValue == emptyMarker) {
                    disposeValue = new ActionDispatcher(4, coroutineScope, viewState);
                    composer.updateRememberedValue(disposeValue);
                }
                Function1 onDispose = (Function1) disposeValue;
                composer.endGroup(false);
                composer.startReplaceGroup(-316803765);
                Object attachValue = composer.rememberedValue();
                if (attachValue == emptyMarker) {
                    attachValue = TypeOneAttach.INSTANCE;
                    composer.updateRememberedValue(attachValue);
                }
                FunctionHandle attachHandle = (FunctionHandle) attachValue;
                composer.endGroup(false);
                Function2 attach = (Function2) attachHandle;
                composer.startReplaceGroup(-316802035);
                Object detachValue = composer.rememberedValue();
                if (detachValue == emptyMarker) {
                    detachValue = TypeOneDetach.INSTANCE;
                    composer.updateRememberedValue(detachValue);
                }
                FunctionHandle detachHandle = (FunctionHandle) detachValue;
                composer.endGroup(false);
                // defaults 0 means the dispose callback built above is used as given.
                renderSurfaceLayers(playerView, modifier, createView, attach, (Function2) detachHandle, onDispose, composer, (flags & 14) | 28032 | (flags & 112), 0);
                composer.endGroup(false);
            }
        } else {
            // When nothing changed, the composer skips over the group's recorded contents.
            composer.skipToGroupEnd();
        }
        // When a ScopeUpdate comes back, its update block captures the original arguments and the
        // caller's dirty value, not the computed flags.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new NativeAdLambda(playerView, modifier, surfaceType, dirty);
        }
    }

    // Bit 32 of defaults means onDispose was not supplied and a remembered default is used.
    public static final void renderSurfaceLayers(VideoPlayer playerView, Modifier2 modifier, Function1 createView, Function2 attachView, Function2 detachView, Function1 onDispose, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(25948461);
        int flags;
        // This uses the same three-bit scheme as renderSurface, extended to six slots: createView
        // uses bits 7 to 9, attachView 10 to 12, detachView 13 to 15 and onDispose 16 to 18.
        if ((changed & 6) == 0) {
            flags = (composer.changedInstance(playerView) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.changedInstance(createView) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composer.changedInstance(attachView) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            flags |= composer.changedInstance(detachView) ? 16384 : 8192;
        }
        int disposeDefault = defaults & 32;
        Function1 disposeCallback;
        // With the default bit set, both the unchanged and changed bits of the onDispose slot are
        // set (196608), so no composer query is made for it.
        if (disposeDefault != 0) {
            flags |= 196608;
            disposeCallback = onDispose;
        } else if ((196608 & changed) == 0) {
            disposeCallback = onDispose;
            flags |= composer.changedInstance(onDispose) ? 131072 : 65536;
        } else {
            disposeCallback = onDispose;
        }
        // The mask 74899 keeps bit 0 and bits 1, 4, 7, 10, 13 and 16. Equality with 74898 means
        // every slot has its unchanged bit set and bit 0 is clear, which is the only case that may
        // skip.
        if ((74899 & flags) != 74898 || !composer.getSkipping()) {
            EmptyMarker emptyMarker = Composer2.EMPTY;
            // The default dispose callback is remembered once, so the same IndexedCallback(26)
            // instance is used on every pass.
            if (disposeDefault != 0) {
                composer.startReplaceGroup(-1838626673);
                Object disposeValue = composer.rememberedValue();
                if (disposeValue == emptyMarker) {
                    disposeValue = new IndexedCallback(26);
                    composer.updateRememberedValue(disposeValue);
                }
                disposeCallback = (Function1) disposeValue;
                composer.endGroup(false);
            }
            composer.startReplaceGroup(-1838625934);
            // This view state is separate from the one renderSurface keeps for type 1; the effects
            // below wait until it holds a View.
            Object stateValue = composer.rememberedValue();
            if (stateValue == emptyMarker) {
                stateValue = ComposeStateFactory.mutableStateOf(null);
                composer.updateRememberedValue(stateValue);
            }
            MutableState2 viewState = (MutableState2) stateValue;
            composer.endGroup(false);
            composer.startReplaceGroup(-1838622977);
            // Only the changed bit (256) set in the createView slot forces a new CallbackAdapter
            // around createView instead of reusing the remembered one.
            boolean createViewChanged = (flags & 896) == 256;
            Object factoryValue = composer.rememberedValue();
            if (createViewChanged || factoryValue == emptyMarker) {
                factoryValue = new CallbackAdapter(0, createView);
                composer.updateRememberedValue(factoryValue);
            }
            Function1 factory = (Function1) factoryValue;
            composer.endGroup(false);
            composer.startReplaceGroup(-1838621905);
            Object updateValue = composer.rememberedValue();
            if (updateValue == emptyMarker) {
                updateValue = new IndexedCallback(27);
                composer.updateRememberedValue(updateValue);
            }
            Function1 update = (Function1) updateValue;
            composer.endGroup(false);
            composer.startReplaceGroup(-1838621350);
            Object releaseValue = composer.rememberedValue();
            if (releaseValue == emptyMarker) {
                releaseValue = new StateSetterLambda(viewState, 3);
                composer.updateRememberedValue(releaseValue);
            }
            Function1 release = (Function1) releaseValue;
            composer.endGroup(false);
            // The view is embedded with the wrapped factory, the remembered update callback and a
            // release callback built on viewState.
            EmbeddedView.embed(factory, modifier, update, null, release, composer, (flags & 112) | 24960, 8);
            // The state is read after embed; on a pass where it is still null, no effects are
            // registered.
            View view = (View) viewState.getValue();
            if (view != null) {
                composer.startReplaceGroup(-898367774);
                // The dispose effect is rebuilt when the player or view instance changes, or when
                // the onDispose slot reads changed (131072); an onDispose that uses the default
                // never reads changed.
                boolean disposeKeysChanged = composer.changedInstance(playerView) | ((458752 & flags) == 131072) | composer.changedInstance(view);
                Object disposeEffectValue = composer.rememberedValue();
                if (disposeKeysChanged || disposeEffectValue == emptyMarker) {
                    disposeEffectValue = new MultiActionCallback(6, playerView, disposeCallback, view);
                    composer.updateRememberedValue(disposeEffectValue);
                }
                Function1 disposeEffect = (Function1) disposeEffectValue;
                composer.endGroup(false);
                ComposeStateFactory.disposableEffect(view, playerView, disposeEffect, composer);
                composer.startReplaceGroup(-898353912);
                // The launched block also depends on the attach and detach callbacks, so a changed
                // detachView (16384) or attachView (2048) rebuilds it as well.
                boolean launchKeysChanged = composer.changedInstance(playerView) | composer.changedInstance(view) | ((57344 & flags) == 16384) | ((flags & 7168) == 2048);
                Object launchValue = composer.rememberedValue();
                if (launchKeysChanged || launchValue == emptyMarker) {
                    launchValue = new CoroutineBody(playerView, view, attachView, detachView, null, 9);
                    composer.updateRememberedValue(launchValue);
                }
                Function2 launchBlock = (Function2) launchValue;
                composer.endGroup(false);
                ComposeStateFactory.launchedEffect(view, playerView, launchBlock, composer);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The update block receives disposeCallback, which may be the remembered default,
            // together with the original changed and defaults values.
            scopeUpdate.updateBlock = new PlayerContentLambda(playerView, modifier, createView, attachView, detachView, disposeCallback, changed, defaults);
        }
    }
}
