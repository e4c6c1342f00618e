/*
 * Click handler for saving an image that branches on two flags captured when it was built. Without
 * granted, it only sets permissionState to true. With granted but not requested, it shows filename
 * as a view model message. With both flags, API 29 and later export through the
 * CreationController, while older versions call saveImageLegacy with the permission launcher, a
 * fixed file name and the view model's message method.
 */
package app.ui4;

import android.content.Context;
import android.os.Build;
import app.core.Unit;
import app.dispatch2.MutableState2;
import app.functions.ClickAction;
import app.launcher.ContentHolder;
import app.refs.MethodReference;

public final class SaveImageAction implements ClickAction {
    public final boolean granted;
    public final boolean requested;
    public final WallpaperCatalogViewModel viewModel;
    public final String filename;
    public final CreationController dialog;
    public final ContentHolder permissionLauncher;
    public final Context context;
    public final MutableState2 permissionState;

    public SaveImageAction(boolean granted, boolean requested, WallpaperCatalogViewModel viewModel,
                           String filename, CreationController dialog, ContentHolder permissionLauncher,
                           Context context, MutableState2 permissionState) {
        this.granted = granted;
        this.requested = requested;
        this.viewModel = viewModel;
        this.filename = filename;
        this.dialog = dialog;
        this.permissionLauncher = permissionLauncher;
        this.context = context;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke() {
        if (!granted) {
            Boolean true_ = Boolean.TRUE;
            permissionState.setValue(true_);
        } else {
            WallpaperCatalogViewModel viewModel = this.viewModel;
            if (!requested) {
                viewModel.showMessage(filename);
            } else if (Build.VERSION.SDK_INT >= 29) {
                // Every export argument except the completion lambda is null, and that lambda only
                // returns Unit.
                dialog.export(null, null, null, null, null, () -> kotlin.Unit.INSTANCE, null);
            } else {
                // The MethodReference is bound to viewModel's message(String), which
                // saveImageLegacy receives as its last argument.
                MethodReference false_ = new MethodReference(1, viewModel, WallpaperCatalogViewModel.class, "message", "message(Ljava/lang/String;)V", 0, 21);
                CategoryComposables.saveImageLegacy(permissionLauncher, "One4Wall-creation.jpg", context, false_);
            }
        }
        return Unit.INSTANCE;
    }
}
