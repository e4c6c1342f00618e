/*
 * Bundles one of ten small UI actions into a no-argument Kotlin function. invoke switches on kind,
 * casts payload and target to the types that case expects, and then acts on them. Depending on the
 * case it sets an h1.y0_2 holder, forwards an id or value to a view model or callback, or edits
 * the creation project through CreationController. Each branch returns xm.b0_2.a.
 */
package app.ui4;

import model.CreationOption;
import app.wallpaper5.CreationPreset;
import app.wallpaper5.CreationProject;
import app.wallpaper5.CreationShadow;
import model.TextOverlay;
import app.wallpaper5.WallpaperCollection;

public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;
    /**
     * Which of payload and target holds which object depends on kind. If a caller pairs a kind
     * with the wrong objects, the cast in invoke fails with ClassCastException.
     */
    public final Object target;

    /**
     * Stores its first Object as target and its second as payload, which is the reverse of the
     * parameter order.
     */
    public ActionDispatcher(int i, Object o, Object o2) {
        this.kind = i;
        this.payload = o2;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                h1.y0_2 overlayState = (h1.y0_2) this.payload;
                overlayState.setValue(TextOverlay.copy$default((TextOverlay) overlayState.getValue(), (String) this.target, 0.0F, 0.0F, 0.0F, 0.0F, false, 62));
                return xm.b0_2.a;
            case 1:
                ((WallpaperCatalogViewModel) this.target).selectCollection(((WallpaperCollection) this.payload).id);
                return xm.b0_2.a;
            case 2:
                ((h1.y0_2) this.payload).setValue((WallpaperCollection) this.target);
                return xm.b0_2.a;
            case 3:
                ((h1.y0_2) this.payload).setValue((CreationProject) this.target);
                return xm.b0_2.a;
            case 4:
                // Kind 4 takes the controller from target, while kind 6 takes it from payload. In
                // both, commitHistory is called only after updateProject has been handed the
                // lambda.
                CreationController creationController = (CreationController) this.target;
                String str = ((CreationShadow) this.payload).getId();
                creationController.updateProject((kotlin.jvm.functions.Function1) new FilterLambda(str, 2));
                creationController.commitHistory();
                return xm.b0_2.a;
            case 5:
                ((kotlin.jvm.functions.Function1) this.target).invoke(((CreationPreset) this.payload).getId());
                return xm.b0_2.a;
            case 6:
                CreationController creationController2 = (CreationController) this.payload;
                creationController2.updateProject((kotlin.jvm.functions.Function1) new StyleCopyLambda((String) this.target, 1));
                creationController2.commitHistory();
                return xm.b0_2.a;
            case 7:
                ((kotlin.jvm.functions.Function1) this.target).invoke((CreationOption) this.payload);
                return xm.b0_2.a;
            case 8:
                ((WallpaperCatalogViewModel) this.payload).setCollection((String) this.target);
                return xm.b0_2.a;
            // Every kind above 8 lands here and requires payload to be an kotlin.jvm.functions.Function1 and target a
            // String.
            default:
                ((kotlin.jvm.functions.Function1) this.payload).invoke((String) this.target);
                return xm.b0_2.a;
        }
    }

    /**
     * Puts the String in target. This matches kinds 0, 6, 8 and any kind above 8, all of which
     * cast target to String.
     */
    public ActionDispatcher(String s, int i, Object o) {
        this.kind = i;
        this.payload = o;
        this.target = s;
    }
}
