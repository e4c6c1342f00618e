/*
 * Composable callback with two modes chosen by the constructor used. Kind 0 forwards the stored
 * Content, Modifier2 and ints to RenderSurface.renderSurface. Kind 1 shows a NativeAd inside an
 * AndroidView, built by a NativeAdViewFactory that is remembered across recompositions.
 */
package app.ui.surface;

import com.google.android.gms.ads.nativead.NativeAd;

import app.core.Unit;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;

import app.functions.Function2;
import app.functions.ValueCallback;

import app.layout.LayoutModifiers;
import app.layout.Modifiers;

import app.media.base.Content;

import app.pager.RenderSurface;

import app.ui.AppTheme;
import app.ui.Modifier2;

import app.ui4.NativeAdViewFactory;

import app.viewinterop.AndroidViewContainer;

public final class NativeAdLambda implements Function2 {

    public final int kind;
    /**
     * data and extra hold different types per kind (Content and Modifier2, or String and
     * NativeAd), and invoke casts them by kind, so they must match the constructor that set kind.
     */
    public final Object data;
    public final int startIndex;
    public final int endIndex;
    public final Object extra;

    public NativeAdLambda(int startIndex, int endIndex, NativeAd nativeAd, String str) {
        this.kind = 1;
        this.data = str;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.extra = nativeAd;
    }

    public NativeAdLambda(Content owner, Modifier2 modifier, int startIndex, int endIndex) {
        this.kind = 0;
        this.data = owner;
        this.extra = modifier;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Content content = (Content) this.data;
                Modifier2 modifier = (Modifier2) this.extra;
                ((Integer) obj2).getClass();
                // Forces the lowest bit before changedFlags; an endIndex of 4 becomes 5.
                int i = endIndex | 1;

                RenderSurface.renderSurface(content, modifier, startIndex, (Composer) obj, ComposeStateFactory.changedFlags(i));
                return Unit.INSTANCE;
            default:
                String str = (String) this.data;
                int i2 = this.startIndex;
                int i3 = this.endIndex;
                NativeAd nativeAd = (NativeAd) this.extra;
                Composer composer2 = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // flags 2 passes 0 and false, flags 3 passes 1 and true; when shouldExecute
                // returns false the group is skipped and no view is built.
                if (!composer2.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier2 paddedModifier = Modifiers.padding(LayoutModifiers.fillFraction(AppTheme.DEFAULT, 1.0f), 16);
                    // The factory is rebuilt only when str, either int or the NativeAd instance
                    // changed, or when nothing is remembered yet (Composer2.EMPTY); otherwise the
                    // earlier factory is reused.
                    boolean changed = composer2.changed(str) | composer2.changed(i2);
                    boolean z = changed | composer2.changed(i3) | composer2.changedInstance(nativeAd);
                    Object remembered = composer2.rememberedValue();
                    if (z || remembered == Composer2.EMPTY) {
                        remembered = new NativeAdViewFactory(i2, i3, nativeAd, str);
                        composer2.updateRememberedValue(remembered);
                    }

                    AndroidViewContainer.AndroidView((ValueCallback) remembered, paddedModifier, null, composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
