/*
 * Packs the arguments for one of two CategoryComposables calls into a two-argument function
 * object, so they can be invoked later with the object and integer the caller supplies. The
 * constructor used sets kind, and invoke switches on kind to cast the shared subject, content and
 * callback fields back to the types that constructor stored. Both branches unbox the integer
 * argument and then drop it, passing a fixed constant through h1.q_2.N instead.
 */
package app.ui4;

import android.graphics.Bitmap;
import app.wallpaper5.DailyDrop;
import app.wallpaper5.GlassSettings;

/**
 * The constructor fixes kind and the types invoke casts to. Kind 0 holds a DailyDrop with kotlin.jvm.functions.Function0
 * content and callback; kind 1 holds a Bitmap, its GlassSettings and an kotlin.jvm.functions.Function1. Any other combination
 * throws ClassCastException.
 */
public final class BitmapContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 when built from a DailyDrop and 1 when built from a Bitmap; invoke treats every value
     * other than 0 as the Bitmap case.
     */
    public final int kind;
    public final Object subject;
    public final Object content;
    /**
     * Typed as kotlin.Function so it can hold the Function0 of kind 0 or the Function1 of kind 1.
     */
    public final kotlin.Function callback;
    public final x1.q_2 modifier;
    public final float scale;

    /**
     * The trailing int parameter is not stored.
     */
    public BitmapContent(DailyDrop dailyDrop, float scale, kotlin.jvm.functions.Function0 content, x1.q_2 modifier, kotlin.jvm.functions.Function0 callback, int i) {
        this.kind = 0;
        this.subject = dailyDrop;
        this.scale = scale;
        this.content = content;
        this.modifier = modifier;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // The flags passed on come from the constant 3073, not from obj2.
                int updatedFlags = h1.q_2.N(3073);
                CategoryComposables.dailyDropCard((DailyDrop) this.subject, this.scale, (kotlin.jvm.functions.Function0) this.content, this.modifier, (kotlin.jvm.functions.Function0) this.callback, composer, updatedFlags);
                break;
            }
            default: {
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = h1.q_2.N(24577);
                CategoryComposables.bitmapPreview((Bitmap) this.subject, (GlassSettings) this.content, (kotlin.jvm.functions.Function1) this.callback, this.modifier, this.scale, composer, updatedFlags);
                break;
            }
        }
        return xm.b0_2.a;
    }

    /**
     * Stores the GlassSettings in content and the Function1 in callback, which is the reverse of
     * the slot use in the DailyDrop constructor; the int parameter is not stored.
     */
    public BitmapContent(Bitmap bitmap, GlassSettings effect, kotlin.jvm.functions.Function1 callback, x1.q_2 modifier, float scale, int i) {
        this.kind = 1;
        this.subject = bitmap;
        this.content = effect;
        this.callback = callback;
        this.modifier = modifier;
        this.scale = scale;
    }
}
