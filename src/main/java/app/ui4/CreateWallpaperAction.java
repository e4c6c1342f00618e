/*
 * Click handler with two behaviours that share one set of fields, whose meaning depends on which
 * constructor built the instance. The seven-state constructor sets variant 0, which passes the
 * three form states plus the observed state, input handle, coroutine scope and view model to
 * CategoryComposables.submitForm. The CreationText constructor sets variant 1, which builds an
 * updated text from the title, subtitle and enabled states and hands it to the CreationController.
 * It then commits history, stores the new id in the selection state and clears the pending state.
 */
package app.ui4;

import app.core.Unit;
import app.dispatch2.MutableState2;
import app.dispatch2.ObservedState;
import app.functions.ClickAction;
import app.input.InputHandle;
import app.wallpaper.compose.CoroutineScope;
import app.wallpaper5.CreationText;

public final class CreateWallpaperAction implements ClickAction {
    public final int variant;
    public final Object pref;
    public final MutableState2 title;
    public final MutableState2 subtitle;
    public final MutableState2 enabled;
    public final Object host;
    public final Object state;
    public final MutableState2 pendingState;

    /**
     * Variant 1 field mapping: pref holds the CreationText, host holds the controller, state holds
     * the parameter named host, and pendingState holds the parameter named state. invoke casts
     * them back in this layout.
     */
    public CreateWallpaperAction(MutableState2 title, MutableState2 subtitle, MutableState2 enabled,
                                 MutableState2 host, MutableState2 state, CreationText pref, CreationController dialog) {
        this.variant = 1;
        this.pref = pref;
        this.host = dialog;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.state = host;
        this.pendingState = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) pref;
                WallpaperCatalogViewModel viewModel = (WallpaperCatalogViewModel) host;
                InputHandle input = (InputHandle) state;
                ObservedState observed = (ObservedState) pendingState;
                CategoryComposables.submitForm(title, subtitle, enabled, observed, input, scope, viewModel);
                break;
            }
            default: {
                CreationText current = (CreationText) pref;
                CreationController dialog = (CreationController) host;
                MutableState2 selection = (MutableState2) state;
                // copy takes the current text and receives the string values of title and subtitle
                // and the Boolean value of enabled; the other arguments are passed as written.
                CreationText updated = CreationText.copy(current, null,
                        (String) title.getValue(), 0.0f, 0.0f, 0.0f, (String) subtitle.getValue(),
                        (Boolean) enabled.getValue(), 0.0f, false, null, 0.0f, false, null, 8093);
                // The steps run in a fixed order: update the controller, commit history, select
                // updated.id, then set pendingState to null.
                dialog.updateText(updated);
                dialog.commitHistory();
                selection.setValue(updated.id);
                pendingState.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 0 field mapping: pref holds the coroutine scope, host the view model, state the
     * input handle and pendingState the observed state.
     */
    public CreateWallpaperAction(MutableState2 title, MutableState2 subtitle, MutableState2 enabled,
                                 ObservedState observed, InputHandle input, CoroutineScope scope,
                                 WallpaperCatalogViewModel viewModel) {
        this.variant = 0;
        this.pref = scope;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.host = viewModel;
        this.state = input;
        this.pendingState = observed;
    }
}
