/*
 * Composable callback that stores the arguments of one of two render calls and replays them when
 * invoked with a Composer and an Integer. The second constructor sets kind 0 and feeds
 * RenderSurface.renderSurfaceLayers; the first sets kind 1 and feeds PainterRenderer.paint. Both
 * paths return Unit.INSTANCE.
 */
package app.ui.surface;

import app.core.Unit;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;

import app.functions.Function2;
import app.functions.ValueCallback;

import app.graphics.ColorFilter;

import app.media.base.Content;

import app.pager.RenderSurface;

import app.ui.Modifier2;
import app.ui.Painter;

import ui.painter.CacheKey;
import ui.painter.PainterRenderer;

public final class PlayerContentLambda implements Function2 {

    public final int kind;
    public final Object source;
    public final Modifier2 modifier;
    public final ValueCallback callback;
    /**
     * firstSlot, secondSlot and extra are untyped because their meaning depends on kind: two
     * Function2s and a ValueCallback for kind 0, a Painter, a ColorFilter and a String for kind 1.
     */
    public final Object firstSlot;
    public final Object secondSlot;
    public final Object extra;
    /**
     * Both kinds pass changed with its lowest bit forced on before changedFlags; extraFlags is
     * handled differently per kind.
     */
    public final int changed;
    public final int extraFlags;

    public PlayerContentLambda(CacheKey cacheKey, String str, Modifier2 modifier2, ValueCallback valueCallback, Painter painter, ColorFilter colorFilter, int i, int i2) {
        this.kind = 1;
        this.source = cacheKey;
        this.extra = str;
        this.modifier = modifier2;
        this.callback = valueCallback;
        this.firstSlot = painter;
        this.secondSlot = colorFilter;
        this.changed = i;
        this.extraFlags = i2;
    }

    /**
     * The Integer argument is only null-checked through getClass; neither branch uses its value.
     */
    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Content content = (Content) this.source;
                Modifier2 modifier2 = this.modifier;
                int i = this.changed;
                ValueCallback valueCallback = this.callback;
                int i2 = this.extraFlags;
                Function2 function2 = (Function2) this.firstSlot;
                Function2 function22 = (Function2) this.secondSlot;
                ValueCallback valueCallback2 = (ValueCallback) this.extra;
                ((Integer) obj2).getClass();
                // Example: changed 6 becomes 7 before changedFlags, while extraFlags reaches
                // renderSurfaceLayers unchanged.
                int layerFlags = ComposeStateFactory.changedFlags(i | 1);
                RenderSurface.renderSurfaceLayers(content, modifier2, valueCallback, function2, function22, valueCallback2, (Composer) obj, layerFlags, i2);
                break;
            default:
                CacheKey cacheKey = (CacheKey) this.source;
                String str = (String) this.extra;
                Modifier2 modifier22 = this.modifier;
                int i3 = this.changed;
                ValueCallback valueCallback3 = this.callback;
                int i4 = this.extraFlags;
                Painter painter = (Painter) this.firstSlot;
                ColorFilter colorFilter = (ColorFilter) this.secondSlot;
                ((Integer) obj2).getClass();
                int paintFlags = ComposeStateFactory.changedFlags(i3 | 1);
                // Unlike kind 0, extraFlags also goes through changedFlags here.
                int paintFlags1 = ComposeStateFactory.changedFlags(i4);
                PainterRenderer.paint(cacheKey, str, modifier22, valueCallback3, painter, colorFilter, (Composer) obj, paintFlags, paintFlags1);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order differs from field order: the two Function2s land in firstSlot and secondSlot
     * and the trailing ValueCallback in extra.
     */
    public PlayerContentLambda(Content content, Modifier2 modifier2, ValueCallback valueCallback, Function2 function2, Function2 function22, ValueCallback valueCallback2, int i, int i2) {
        this.kind = 0;
        this.source = content;
        this.modifier = modifier2;
        this.callback = valueCallback;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.extra = valueCallback2;
        this.changed = i;
        this.extraFlags = i2;
    }
}
