/*
 * Draws one fixed piece of content chosen by the variant. Cases 0 to 28 each show a single text or
 * icon, and any other value shows OnboardingPlanCards.planCardsContent. Every branch first calls
 * composer.S with bits taken from the incoming int; when that returns false, the branch calls
 * composer.V instead of drawing. Text comes from LocalizedStrings keys, R.string resources or one
 * literal. Icons come from shared getters or from two vectors built here on first use and kept in
 * static fields.
 */
package app.ui4;

import java.util.ArrayList;

import cyvinix.wallpaper.one4wall.R;

public final class ScreenContentLambda4 implements kotlin.jvm.functions.Function2 {

    /**
     * Set once at construction. Values 0 to 28 select a case, and every other value, negatives
     * included, falls to the default.
     */
    public final int variant;

    public ScreenContentLambda4(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        // Only the two lowest bits are read. For 6 (binary 110), intValue & 1 is 0 and intValue &
        // 3 is 2, so the second S argument is false. For 7, intValue & 3 is 3, so it is true.
        int intValue = ((Number) obj2).intValue();
        // Shared by the sized icons in cases 0, 8, 9 and 23, each of which pairs it with its own
        // number in e0.c2_2.l.
        x1.n_2 appTheme = x1.n_2.a;
        // Every branch, including the one that only calls V, returns this same value.
        kotlin.Unit unit = xm.b0_2.a;
        // Each variant renders one small piece of screen content
        switch (this.variant) {
            case 0:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Uses the same icon getter as case 23, but with 22 instead of 16. Its fourth
                    // argument is the s field read from composer.j(c1.q1_2.a) rather than 0L, and
                    // its last flag is 0 rather than 8.
                    c1.e3_2.b(me.b0_2.b(), null, e0.c2_2.l(appTheme, 22), ((c1.p1_2) composer.j(c1.q1_2.a)).s, composer, 432, 0);
                } else {
                    composer.V();
                }
                return unit;
            case 1:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Looked up through LocalizedStrings with no format pairs, as in cases 7 and
                    // 20; the other text cases read R.string through me.r9_2.a.
                    c1.y8_2.b(LocalizedStrings.localizedString("generate_prompt_label", new kotlin.Pair[0], composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 2:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Cases 2 to 6 and 10 to 16 share this text call shape with only the resource
                    // id changing, so a new text case can copy it.
                    c1.y8_2.b(me.r9_2.a(R.string.generate_history_delete, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 3:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_history_delete_message, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 4:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_history_clear_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 5:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Same resource as case 3, so variants 3 and 5 render identical text.
                    c1.y8_2.b(me.r9_2.a(R.string.generate_history_delete_message, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 6:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_start_over, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 7:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(LocalizedStrings.localizedString("generate_prompt_placeholder", new kotlin.Pair[0], composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 8:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Icon with no description, size number 20, 0L and flags 432 and 8, as in case
                    // 23.
                    c1.e3_2.b(kg.t1_2.b(), null, e0.c2_2.l(appTheme, 20), 0L, composer, 432, 8);
                } else {
                    composer.V();
                }
                return unit;
            case 9:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Like case 8 but with a different icon getter and size number 18.
                    c1.e3_2.b(me.x_2.c(), null, e0.c2_2.l(appTheme, 18), 0L, composer, 432, 8);
                } else {
                    composer.V();
                }
                return unit;
            case 10:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_abandon_info, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 11:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_separate_purchase_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 12:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.generate_separate_purchase_body, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 13:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.hide_wallpaper, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 14:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Icon with null description and null modifier and flags 48 and 12; case 21
                    // uses the same shape with another getter.
                    c1.e3_2.b(me.w6_2.b(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 15:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.unhide_all_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 16:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(R.string.unhide_all_message, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 17:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Build the back arrow icon once and cache it
                    androidx.compose.ui.graphics.vector.ImageVector backIcon = me.x8_2.a;
                    // Null only on the first run; after that, the value stored below makes every
                    // later composition skip the build.
                    if (backIcon == null) {
                        // Unlike the info icon builder in case 26, this one passes true as its
                        // eighth argument. Size and viewport are both 24 by 24.
                        k2.e_2 builder = new k2.e_2("AutoMirrored.Filled.KeyboardArrowLeft", 24.0F, 24.0F, 24.0F, 24.0F,
                                0L, 0, true, 96);
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2(e2.z_2.b);
                        ArrayList list = new ArrayList<>(32);
                        // Coordinates are in the 24 by 24 viewport units given to the builder.
                        list.add(new k2.n_2(15.41F, 16.59F));
                        list.add(new k2.m_2(10.83F, 12.0F));
                        list.add(new k2.u_2(4.58F, -4.59F));
                        list.add(new k2.m_2(14.0F, 6.0F));
                        list.add(new k2.u_2(-6.0F, 6.0F));
                        list.add(new k2.u_2(6.0F, 6.0F));
                        list.add(new k2.u_2(1.41F, -1.41F));
                        list.add(k2.j_2.c);
                        k2.e_2.a(builder, list, fill);
                        backIcon = builder.b();
                        // Writing the built vector back to the static field is what the null check
                        // above relies on.
                        me.x8_2.a = backIcon;
                    }
                    // The content description comes from the "back" key, so this icon is
                    // announced, unlike the icons in cases 0, 8 and 9.
                    c1.e3_2.b(backIcon, LocalizedStrings.localizedString("back", new kotlin.Pair[0], composer), null, 0L, composer, 0, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 18:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Uses the "next" key as its description and the same flags as case 17, but
                    // takes its vector from a getter instead of building it here.
                    c1.e3_2.b(me.y8_2.a(), LocalizedStrings.localizedString("next", new kotlin.Pair[0], composer), null, 0L, composer, 0, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 19:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // This is the only text case with a fixed literal instead of a lookup, and its
                    // first flag is 6 rather than 0.
                    c1.y8_2.b("One4Wall", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 20:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.y8_2.b(LocalizedStrings.localizedString("type_here", new kotlin.Pair[0], composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return unit;
            case 21:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.e3_2.b(me.o6_2.a(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 22:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Cases 22, 24 and 28 use the same me.s_2.a() icon and differ only in their
                    // description resource and flags.
                    c1.e3_2.b(me.s_2.a(), me.r9_2.a(R.string.gallery_clear_search, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 23:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.e3_2.b(me.b0_2.b(), null, e0.c2_2.l(appTheme, 16), 0L, composer, 432, 8);
                } else {
                    composer.V();
                }
                return unit;
            case 24:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.e3_2.b(me.s_2.a(), me.r9_2.a(R.string.catalog_stop_shuffle, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.V();
                }
                return unit;
            case 25:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Cases 25 to 28 pass e2.z_2.c as the fourth argument with flags 3072 and 4.
                    c1.e3_2.b(me.v8_2.a(), me.r9_2.a(R.string.gallery_close_preview, composer), null, e2.z_2.c, composer, 3072, 4);
                } else {
                    composer.V();
                }
                return unit;
            case 26:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Build the info icon once and cache it
                    androidx.compose.ui.graphics.vector.ImageVector infoIcon = me.i0_2.a;
                    // This follows the same build-once pattern as case 17, with the result stored
                    // in me.i0_2.a.
                    if (infoIcon == null) {
                        k2.e_2 builder = new k2.e_2("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2(e2.z_2.b);
                        // The path starts at (12, 2) in the 24 by 24 viewport, and its commands
                        // are appended to path before path.a is handed to the builder.
                        ba.m_2 path = a0.h_2.i(12.0F, 2.0F);
                        path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.p(4.48F, 10.0F, 10.0F, 10.0F);
                        path.p(10.0F, -4.48F, 10.0F, -10.0F);
                        path.o(17.52F, 2.0F, 12.0F, 2.0F);
                        path.f();
                        path.n(13.0F, 17.0F);
                        path.k(-2.0F);
                        path.s(-6.0F);
                        path.k(2.0F);
                        path.s(6.0F);
                        path.f();
                        path.n(13.0F, 9.0F);
                        path.k(-2.0F);
                        path.l(11.0F, 7.0F);
                        path.k(2.0F);
                        path.s(2.0F);
                        path.f();
                        // path.a is the command list gathered by the calls above; later calls on
                        // path would not reach this builder.
                        k2.e_2.a(builder, path.a, fill);
                        infoIcon = builder.b();
                        me.i0_2.a = infoIcon;
                    }
                    c1.e3_2.b(infoIcon, me.r9_2.a(R.string.wallpaper_information, composer), null, e2.z_2.c, composer, 3072, 4);
                } else {
                    composer.V();
                }
                return unit;
            case 27:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.e3_2.b(me.g0_2.a(), me.r9_2.a(R.string.gallery_fullscreen, composer), null, e2.z_2.c, composer, 3072, 4);
                } else {
                    composer.V();
                }
                return unit;
            case 28:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    c1.e3_2.b(me.s_2.a(), me.r9_2.a(R.string.gallery_close_fullscreen, composer), null, e2.z_2.c, composer, 3072, 4);
                } else {
                    composer.V();
                }
                return unit;
            default:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Reached for any variant outside 0 to 28, with 0 passed as the first
                    // argument.
                    OnboardingPlanCards.planCardsContent(0, composer);
                } else {
                    composer.V();
                }
                return unit;
        }
    }
}
