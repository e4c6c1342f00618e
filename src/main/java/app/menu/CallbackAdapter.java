/*
 * One adapter class serves many callback shapes. As an OkHttp Callback it resumes a cancellable
 * continuation with the response or with a wrapped failure. As a one-argument ValueCallback it
 * picks its behaviour by a caseIndex fixed at construction. Host and delegate are untyped and are
 * cast inside each case, so the caseIndex given to the constructor must match the objects passed
 * in, or invoke throws ClassCastException. The cases cover key handling, cleanup on cancellation,
 * and index lookups that pass a list element through a key or projection function.
 */
package app.menu;

import android.view.InputDevice;

import android.view.KeyEvent;

import app.core.Unit;

import app.dispatch2.MutableState2;

import app.focus.FocusNavigator;

import app.focus.FocusNavigatorImpl;

import app.functions.ValueCallback;

import app.input.ValueMapper;

import app.key.KeyEvents;

import app.key.KeyInput;

import app.onboarding.HandleState;

import app.onboarding.KeyCodes;

import app.onboarding.TextFieldManager;

import app.platform.KeyboardController;

import app.platform.KeyboardControllerImpl;

import app.state.SelectionController;

import app.ui2.WallpaperItem;

import app.ui4.KeyFunction;

import app.ui4.ProjectionFunction;

import app.ui4.WallpaperCatalogViewModel;

import app.wallpaper.compose.CancellableContinuation;

import app.wallpaper3.DatabaseUtilsKt;

import app.wallpaper5.BrowseEntity;

import app.work.WorkerTask;

import app.work.errors.StopSignal;

import com.google.common.util.concurrent.ListenableFuture;

import firestore.core.WaiterList;

import java.io.IOException;

import java.util.ArrayList;

import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAdapter implements ValueCallback, Callback {
    /**
     * Selects the branch in invoke, and with it the concrete types that host and delegate must
     * have.
     */
    public final int caseIndex;
    public final Object host;
    public final Object delegate;

    public CallbackAdapter(int caseIndex, Object host, Object delegate) {
        this.caseIndex = caseIndex;
        this.host = host;
        this.delegate = delegate;
    }

    /**
     * Resumes the delegate directly with the response, so the delegate must be a
     * CancellableContinuation whenever this object is registered as an OkHttp callback.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuation) delegate).resumeWith(response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failure is forwarded as a wrapped result only when call.B() returns false; otherwise
        // the continuation is not resumed from here.
        if (!call.B()) {
            ((CancellableContinuation) delegate).resumeWith(DatabaseUtilsKt.wrapFailure(e));
        }
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.caseIndex) {
            case 0:
                // Whatever the key, the event is reported as not handled. The only effect is
                // setting the state to false when the host item is not active.
                KeyEvent keyEvent = ((KeyInput) o).event;
                MutableState2 expandedState = (MutableState2) this.delegate;
                if (!((WallpaperItem) this.host).isActive()) {
                    expandedState.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            case 1:
                Throwable cause = (Throwable) o;
                WaiterList waiterList = (WaiterList) this.host;
                Object lock = waiterList.lock;
                CancellableContinuation continuation = (CancellableContinuation) this.delegate;
                // Removal runs under the waiter list's own lock, so it cannot interleave with
                // other code that holds that lock. The waiters collection must be an ArrayList,
                // and removing an absent continuation changes nothing.
                synchronized (lock) {
                    ((ArrayList) waiterList.waiters).remove(continuation);
                }
                return Unit.INSTANCE;
            case 2:
                KeyEvent backEvent = ((KeyInput) o).event;
                TextFieldManager manager = (TextFieldManager) this.host;
                // Acts only on key code 4 while the handle state is Selection; every other key or
                // state falls through as unhandled.
                if (manager.handleState() != HandleState.Selection || backEvent.getKeyCode() != 4) {
                    return Boolean.FALSE;
                }
                int eventType = KeyEvents.type(backEvent);
                // Of the event types, only type 1 clears the selection and returns true to consume
                // the event; any other type leaves the selection as it is.
                if (eventType != 1) {
                    return Boolean.FALSE;
                }
                SelectionController selectionController = (SelectionController) this.delegate;
                selectionController.setSelection(null);
                return Boolean.TRUE;
            case 3:
                KeyEvent hardwareEvent = ((KeyInput) o).event;
                FocusNavigator focusNavigator = (FocusNavigator) this.host;
                InputDevice device = hardwareEvent.getDevice();
                // A null device is ignored. Otherwise the device must support source 513, and it
                // must either be non-virtual or the event source must be 33554433.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || hardwareEvent.getSource() == 33554433)) {
                    // Only type 2 events from a source other than 257 are mapped. Key codes 19,
                    // 20, 21 and 22 become focus moves 5, 6, 3 and 4, and the navigator's result
                    // is returned as is.
                    if (KeyEvents.type(hardwareEvent) == 2 && hardwareEvent.getSource() != 257) {
                        if (KeyCodes.isKey(19, hardwareEvent)) {
                            return ((FocusNavigatorImpl) focusNavigator).moveFocus(5, true);
                        }
                        if (KeyCodes.isKey(20, hardwareEvent)) {
                            return ((FocusNavigatorImpl) focusNavigator).moveFocus(6, true);
                        }
                        if (KeyCodes.isKey(21, hardwareEvent)) {
                            return ((FocusNavigatorImpl) focusNavigator).moveFocus(3, true);
                        }
                        if (KeyCodes.isKey(22, hardwareEvent)) {
                            return ((FocusNavigatorImpl) focusNavigator).moveFocus(4, true);
                        }
                        // Key 23 shows the keyboard when a controller exists, and it consumes the
                        // event even when there is none.
                        if (KeyCodes.isKey(23, hardwareEvent)) {
                            KeyboardController keyboardController = ((TextFieldManager) this.delegate).keyboardController;
                            if (keyboardController != null) {
                                ((KeyboardControllerImpl) keyboardController).show();
                            }
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            case 4:
                Throwable stopCause = (Throwable) o;
                // A StopSignal cause first stops the worker with its reason. The future is then
                // cancelled for any cause, with false, so a task already running is not
                // interrupted.
                if (stopCause instanceof StopSignal) {
                    ((WorkerTask) this.host).stop(((StopSignal) stopCause).reason);
                }
                ((ListenableFuture) this.delegate).cancel(false);
                return Unit.INSTANCE;
            case 5:
                Throwable cancelCause = (Throwable) o;
                // Cancels the host call and swallows any throwable from cancel, so this cleanup
                // always returns Unit.
                try {
                    ((Call) this.host).cancel();
                    return Unit.INSTANCE;
                } catch (Throwable ignored) {
                    return Unit.INSTANCE;
                }
            // From here on, most cases treat o as a Number index into the delegate list and hand
            // that element to host. Cases 10, 18, 20 and 24 discard the function's result and
            // return a fixed tag string instead.
            case 6:
                return ((ValueMapper) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 7:
                return ((ValueMapper) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 8:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 9:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 10:
                ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
                return "wallpaper";
            case 11:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 12:
                return ((KeyFunction) this.host).invoke(((ArrayList) this.delegate).get(((Number) o).intValue()));
            case 13:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 14:
                return ((KeyFunction) this.host).invoke(((ArrayList) this.delegate).get(((Number) o).intValue()));
            case 15:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 16:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 17:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 18:
                ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
                return "generation";
            case 19:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 20:
                ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
                return "generation";
            case 21:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 22:
                return ((ProjectionFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 23:
                return ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 24:
                ((KeyFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
                return "wallpaper";
            case 25:
                ((Boolean) o).booleanValue();
                ((WallpaperCatalogViewModel) this.host).onboardingController.update(((BrowseEntity) this.delegate).originalName);
                return Unit.INSTANCE;
            case 26:
                return ((ProjectionFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            case 27:
                return ((ProjectionFunction) this.host).invoke(((List) this.delegate).get(((Number) o).intValue()));
            // Any caseIndex above 27, or any negative one, lands here, and the delegate must then
            // be an ArrayList.
            default:
                return ((ProjectionFunction) this.host).invoke(((ArrayList) this.delegate).get(((Number) o).intValue()));
        }
    }
}
