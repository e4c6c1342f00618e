/*
 * Item content for a list of wallpapers. Given a scope, an index, the h1.h0_2 object and change
 * flags, it takes items[index] and emits a box. The box's modifier chain combines the constant
 * 125, the width passed with 0.5 and 1.2 to ne.ze_2.c, a corner-20 clip, a card border and a click
 * handler. Inside the box are the wallpaper image and, for pro wallpapers, a "PRO" badge. The
 * click handler is a WallpaperClickAction built from host, the wallpaper and tags.
 */
package app.ui4;

import java.util.List;
import app.wallpaper5.Wallpaper;

public final class ListItemContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final float width;
    public final MainViewModel host;
    public final List tags;

    public ListItemContent(List items, float width, MainViewModel host, List tags) {
        this.items = items;
        this.width = width;
        this.host = host;
        this.tags = tags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        g0.b_2 itemScope = (g0.b_2) obj;
        int index = ((Number) obj2).intValue();
        h1.h0_2 composer = (h1.h0_2) obj3;
        int changed = ((Number) obj4).intValue();
        // Derive the change flags for the scope and the index when the caller did not supply them.
        int flags;
        // f() is consulted only when the caller left the bits under mask 6 clear. It yields 4 if
        // it reports true and 2 otherwise, so changed 0 with f() false gives 2.
        if ((changed & 6) == 0) {
            flags = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The index is treated the same way under mask 48: d(index) adds 32 if it reports true and
        // 16 otherwise.
        if ((changed & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // Worked example: flags 2|16 = 18, and 18 & 147 is 18, not 146, so the body runs. False is
        // passed to S only when the masked value equals 146.
        if (composer.S(flags & 1, (flags & 147) != 146)) {
            // index must lie within items; otherwise List.get throws IndexOutOfBoundsException.
            Wallpaper wallpaper = (Wallpaper) this.items.get(index);
            composer.b0(-295384775);
            x1.n_2 modifierBase = x1.n_2.a;
            x1.q_2 sized = e0.c_2.j(e0.c2_2.p(modifierBase, 125), ne.ze_2.c(this.width, 0.5F, 1.2F));
            float corner = 20;
            x1.q_2 clipped = b2.h_2.b(sized, m0.e_2.a(corner));
            y.v_2 border = PaywallScreensKt.cardBorder(0.0F, composer, 1);
            m0.d_2 shape = m0.e_2.a(corner);
            x1.q_2 bordered = y.o_2.j(clipped, border.a, border.b, shape);
            // The non-short-circuit | makes all three checks run. The WallpaperClickAction is
            // rebuilt only if one reports true or P() returns h1.k.a.
            boolean changedInputs = composer.h(this.host) | composer.f(wallpaper) | composer.h(this.tags);
            Object remembered = composer.P();
            if (changedInputs || remembered == h1.k.a) {
                remembered = new WallpaperClickAction(this.host, wallpaper, this.tags);
                composer.m0(remembered);
            }
            x1.q_2 clickable = y.o_2.n(bordered, false, null, null, (kotlin.jvm.functions.Function0) remembered, 15);
            v2.r0_2 boxPolicy = e0.p_2.d(x1.b_2.a, false);
            int keyHash = Long.hashCode(composer.T);
            h1.l1_2 locals = composer.l();
            x1.q_2 materialized = x1.a_2.c(composer, clickable);
            x2.h_2.D.getClass();
            x2.f_2 nodeFactory = x2.g.b;
            composer.f0();
            // The S field chooses between k(nodeFactory) and p0(). Both paths are followed by the
            // same five h1.q_2 calls, which receive the policy, the locals, the key hash and the
            // materialized modifier.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, boxPolicy, x2.g.f);
            h1.q_2.L(composer, locals, x2.g.e);
            h1.q_2.L(composer, keyHash, x2.g.g);
            h1.q_2.H(composer, x2.g.h);
            h1.q_2.L(composer, materialized, x2.g.d);
            ka.k.b(wallpaper.image(), null, e0.c2_2.c, v2.h_2.a, composer, 1573296, 4024);
            // Each branch calls b0 with its own constant, so the p(false) after the if follows a
            // b0 call on either path.
            if (wallpaper.isPro) {
                composer.b0(-333404229);
                x1.i_2 badgeAlignment = x1.b_2.c;
                PaywallScreensKt.Badge("PRO", e0.c_2.z(e0.u_2.a.a(modifierBase, badgeAlignment), 8), 0L, 0L, null, composer, 6, 60);
            } else {
                composer.b0(-1745540767);
            }
            composer.p(false);
            composer.p(true);
            composer.p(false);
        } else {
            composer.V();
        }
        return xm.b0_2.a;
    }
}
