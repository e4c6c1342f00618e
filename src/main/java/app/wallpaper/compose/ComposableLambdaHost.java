/*
 * Packs many small two-argument callbacks into one Kotlin Function2 class. The int fixed at
 * construction picks which body invoke runs, so one instance keeps one behaviour for its whole
 * life. Selectors 0 and 1 work on their arguments and return the computed value. Every other
 * selector treats the receiver as an h1.h0_2 and the argument as a boxed Integer of flags, and
 * tests those flags through fn.S. It then either calls fn.V or, in most cases, passes fn to e3_2.b
 * or y8_2.b along with text looked up by resource id or key, or with a value built once from
 * coordinate data and cached in a static field. All of those cases return xm.b0_2.a.
 */
package app.wallpaper.compose;

import app.ui4.LocalizedStrings;

import app.ui2.e3_2;
import app.ui2.y8_2;

import app.wallpaper3.r9_2;
import app.wallpaper3.v8_2;
import app.wallpaper3.x6_2;

import cyvinix.wallpaper.one4wall.R;

/**
 * Instances hold no state besides selector, so one is made per selector value; the only other
 * state invoke touches is the static cache fields read in cases 17 to 20.
 */
public final class ComposableLambdaHost implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0 through 28 each have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;
    /**
     * Accepts any int without checking, so an out-of-range selector is not rejected here and runs
     * the default branch on every call.
     */
    public ComposableLambdaHost(int selector) { this.selector = selector; }
    @Override
    public final Object invoke(Object receiver, Object arg) {
         switch (this.selector) { 
        case 0: {
            // Only cases 0 and 1 hand back a computed result; here it is whatever plus on the
            // receiver gives for the argument.
            return ((cn.h_2) receiver).plus((cn.f_2) arg);
        } 
        case 1: {
            // Only the argument decides the result, but the receiver is still cast, so a non-null
            // receiver of another type throws ClassCastException.
            u1.b_2 dagger = (u1.b_2)receiver;
            y.v1_2 vm = (y.v1_2)arg;
            // Reads field a of the argument and returns what h gives; a null vm throws
            // NullPointerException here.
            return vm.a.h();
        } 
        case 2: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                // Worked values: $changed 3 gives S the arguments 1 and true, $changed 2 gives 0
                // and false, and $changed 6 also gives 0 and false, because the mask 3 keeps only
                // the two lowest bits.
                int $changed = ((Integer)arg).intValue();
                // When S returns false only V runs, and the result is xm.b0_2.a either way, so a
                // caller cannot tell from the return value which path ran.
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The 432 and 8 go with a null second argument and an e0.c2_2.l third
                    // argument; cases 6, 9 and the default branch pass a label, a null third
                    // argument, 0 and 12 instead, so keep each set of values matched to its
                    // argument list when editing.
                    e3_2.b( me.l0_2.a(), null, e0.c2_2.l( x1.n_2.a, 14 ), 0L, fn, 432, 8 );
                }
                // Every case from 2 onward returns this same static value, so the Function2 result
                // carries no per-call data.
                return xm.b0_2.a;
            }
        } 
        // Runs exactly the same statements as case 2, including the 14 given to e0.c2_2.l, so a
        // change to one of the two is not picked up by the other.
        case 3: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    e3_2.b( me.l0_2.a(), null, e0.c2_2.l( x1.n_2.a, 14 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        // Has no else branch: when S returns true nothing more happens, so selectors 4, 7 and 25
        // only call S and, when it returns false, V.
        case 4: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                }
                return xm.b0_2.a;
            }
        } 
        case 5: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Looks up R.string.battery_apply through r9_2.a with fn and passes the text
                    // as the first of y8_2.b's eighteen arguments; the other seventeen are the
                    // same values used by cases 10, 12 to 15, 22 to 24, 27 and 28.
                    y8_2.b( r9_2.a( R.string.battery_apply, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        // Takes its text from LocalizedStrings by the key cancel rather than from an R.string id,
        // passing an empty kotlin.Pair array.
        case 6: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    e3_2.b( me.s_2.a(), LocalizedStrings.localizedString( "cancel", new kotlin.Pair[0], fn ), null, 0L, fn, 0, 12 );
                }
                return xm.b0_2.a;
            }
        } 
        // Same as case 4: only S and, when it returns false, V are called.
        case 7: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                }
                return xm.b0_2.a;
            }
        } 
        case 8: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Passes 18 rather than the 14 of cases 2 and 3 to e0.c2_2.l; cases 11, 16, 20
                    // and 21 pass 18 as well.
                    e3_2.b( me.s_2.a(), null, e0.c2_2.l( x1.n_2.a, 18 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        case 9: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Same e3_2.b argument shape as case 6 and the default branch, with the label
                    // taken from R.string.catalog_close_filters through r9_2.a.
                    e3_2.b( me.s_2.a(), r9_2.a( R.string.catalog_close_filters, fn ), null, 0L, fn, 0, 12 );
                }
                return xm.b0_2.a;
            }
        } 
        case 10: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( r9_2.a( R.string.catalog_interests, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 11: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Only the first argument, from me.q_2.a(), sets this case apart from cases 8,
                    // 16 and 21.
                    e3_2.b( me.q_2.a(), null, e0.c2_2.l( x1.n_2.a, 18 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        case 12: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Cases 12 to 15 differ only in the R.string id given to r9_2.a; fn must stay
                    // the second argument of r9_2.a and the fifteenth of y8_2.b.
                    y8_2.b( r9_2.a( R.string.collection_delete_message, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 13: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( r9_2.a( R.string.collection_name, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 14: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( r9_2.a( R.string.creation_delete_project, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 15: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( r9_2.a( R.string.creation_delete_project_message, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 16: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    e3_2.b( a.a_2.a(), null, e0.c2_2.l( x1.n_2.a, 18 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        case 17: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The icon vector is built on first use and cached afterwards.
                    k2.f_2 icon = me.y_2.a;
                    // The cache lives in the static field me.y_2.a, so it is shared by every
                    // instance with selector 17, and nothing in this class clears it.
                    if ( icon == null ) {
                        // The builder is created only inside the null check, so none of the
                        // construction below runs again once the field holds a value.
                        k2.e_2 builder = new k2.e_2( "Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96 );
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2( e2.z_2.b );
                        // The coordinates are passed to path in the order written; that order is
                        // part of the data, and reordering any call changes the value that ends up
                        // in me.y_2.a.
                        ba.m_2 path = new ba.m_2( 1 );
                        path.n( 3.0F, 17.25F );
                        path.r( 21.0F );
                        path.k( 3.75F );
                        path.l( 17.81F, 9.94F );
                        path.m( -3.75F, -3.75F );
                        path.l( 3.0F, 17.25F );
                        // f closes each of the two groups of calls in this case, and each group
                        // opens with a call to n.
                        path.f();
                        path.n( 20.71F, 7.04F );
                        path.h( 0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F );
                        path.m( -2.34F, -2.34F );
                        path.h( -0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F );
                        path.m( -1.83F, 1.83F );
                        path.m( 3.75F, 3.75F );
                        path.m( 1.83F, -1.83F );
                        path.f();
                        // Hands the collected path.a and the fill made from e2.z_2.b to the
                        // builder; it runs before builder.b(), which yields the value that gets
                        // cached.
                        k2.e_2.a( builder, path.a, fill );
                        icon = builder.b();
                        // Writing back to the static field is what lets later calls skip the
                        // build; without it every call with selector 17 would rebuild.
                        me.y_2.a = icon;
                    }
                    // Cases 17 to 19 pass a label, 20 to e0.c2_2.l and 384, while case 20 passes a
                    // null label, 18 and 432.
                    e3_2.b( icon, LocalizedStrings.localizedString( "editor_edit_text", new kotlin.Pair[0], fn ), e0.c2_2.l( x1.n_2.a, 20 ), 0L, fn, 384, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        // Same build-once scheme as case 17, but with its own static field me.t_2.a and three
        // groups of coordinates, each closed by f.
        case 18: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The icon vector is built on first use and cached afterwards.
                    k2.f_2 icon = me.t_2.a;
                    if ( icon == null ) {
                        k2.e_2 builder = new k2.e_2( "Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96 );
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2( e2.z_2.b );
                        ba.m_2 path = new ba.m_2( 1 );
                        path.n( 16.0F, 1.0F );
                        path.l( 4.0F, 1.0F );
                        path.h( -1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F );
                        path.s( 14.0F );
                        path.k( 2.0F );
                        path.l( 4.0F, 3.0F );
                        path.k( 12.0F );
                        path.l( 16.0F, 1.0F );
                        path.f();
                        path.n( 19.0F, 5.0F );
                        path.l( 8.0F, 5.0F );
                        path.h( -1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F );
                        path.s( 14.0F );
                        path.h( 0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F );
                        path.k( 11.0F );
                        path.h( 1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F );
                        path.l( 21.0F, 7.0F );
                        path.h( 0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F );
                        path.f();
                        path.n( 19.0F, 21.0F );
                        path.l( 8.0F, 21.0F );
                        path.l( 8.0F, 7.0F );
                        path.k( 11.0F );
                        path.s( 14.0F );
                        path.f();
                        k2.e_2.a( builder, path.a, fill );
                        icon = builder.b();
                        me.t_2.a = icon;
                    }
                    // The label comes from R.string.editor_text_duplicate through r9_2.a, whereas
                    // case 17 uses the LocalizedStrings key editor_edit_text.
                    e3_2.b( icon, r9_2.a( R.string.editor_text_duplicate, fn ), e0.c2_2.l( x1.n_2.a, 20 ), 0L, fn, 384, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        // Here path comes from a0.h_2.i with the first point 6.0, 19.0 rather than from a new
        // ba.m_2(1) followed by n, and three groups follow, each closed by f.
        case 19: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The icon vector is built on first use and cached afterwards.
                    k2.f_2 icon = me.v_2.a;
                    if ( icon == null ) {
                        k2.e_2 builder = new k2.e_2( "Filled.DeleteOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96 );
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2( e2.z_2.b );
                        ba.m_2 path = a0.h_2.i( 6.0F, 19.0F );
                        path.h( 0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F );
                        path.k( 8.0F );
                        path.h( 1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F );
                        path.l( 18.0F, 7.0F );
                        path.l( 6.0F, 7.0F );
                        path.s( 12.0F );
                        path.f();
                        path.n( 8.0F, 9.0F );
                        path.k( 8.0F );
                        path.s( 10.0F );
                        path.l( 8.0F, 19.0F );
                        path.l( 8.0F, 9.0F );
                        path.f();
                        path.n( 15.5F, 4.0F );
                        path.m( -1.0F, -1.0F );
                        path.k( -5.0F );
                        path.m( -1.0F, 1.0F );
                        path.l( 5.0F, 4.0F );
                        path.s( 2.0F );
                        path.k( 14.0F );
                        path.l( 19.0F, 4.0F );
                        path.f();
                        k2.e_2.a( builder, path.a, fill );
                        icon = builder.b();
                        // Cached in me.v_2.a, apart from the fields used by cases 17, 18 and 20,
                        // so each of these selectors builds its own value once.
                        me.v_2.a = icon;
                    }
                    e3_2.b( icon, LocalizedStrings.localizedString( "delete", new kotlin.Pair[0], fn ), e0.c2_2.l( x1.n_2.a, 20 ), 0L, fn, 384, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        // Same build-and-cache flow, stored in me.k0_2.a, with two coordinate groups; unlike cases
        // 17 to 19 it passes no label, 18 instead of 20, and 432.
        case 20: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The icon vector is built on first use and cached afterwards.
                    k2.f_2 icon = me.k0_2.a;
                    if ( icon == null ) {
                        k2.e_2 builder = new k2.e_2( "Filled.Layers", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96 );
                        int fillType = k2.h0_2.a;
                        e2.c1_2 fill = new e2.c1_2( e2.z_2.b );
                        ba.m_2 path = new ba.m_2( 1 );
                        path.n( 11.99F, 18.54F );
                        path.m( -7.37F, -5.73F );
                        path.l( 3.0F, 14.07F );
                        path.m( 9.0F, 7.0F );
                        path.m( 9.0F, -7.0F );
                        path.m( -1.63F, -1.27F );
                        path.m( -7.38F, 5.74F );
                        path.f();
                        path.n( 12.0F, 16.0F );
                        path.m( 7.36F, -5.73F );
                        path.l( 21.0F, 9.0F );
                        path.m( -9.0F, -7.0F );
                        path.m( -9.0F, 7.0F );
                        path.m( 1.63F, 1.27F );
                        path.l( 12.0F, 16.0F );
                        path.f();
                        k2.e_2.a( builder, path.a, fill );
                        icon = builder.b();
                        me.k0_2.a = icon;
                    }
                    e3_2.b( icon, null, e0.c2_2.l( x1.n_2.a, 18 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        case 21: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The first argument comes from x6_2.b(); otherwise the call matches cases 8,
                    // 11 and 16.
                    e3_2.b( x6_2.b(), null, e0.c2_2.l( x1.n_2.a, 18 ), 0L, fn, 432, 8 );
                }
                return xm.b0_2.a;
            }
        } 
        case 22: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Cases 22 to 24 take their text from LocalizedStrings by key rather than by
                    // R.string id; case 24 uses editor_edit_text, the same key as the label in
                    // case 17.
                    y8_2.b( LocalizedStrings.localizedString( "select_photo", new kotlin.Pair[0], fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 23: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( LocalizedStrings.localizedString( "select_photo_description", new kotlin.Pair[0], fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 24: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( LocalizedStrings.localizedString( "editor_edit_text", new kotlin.Pair[0], fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        // The third case with no else branch, alongside cases 4 and 7.
        case 25: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                }
                return xm.b0_2.a;
            }
        } 
        case 26: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // The only y8_2.b call with a second argument, from e0.c_2.z with 12, and with
                    // 48 and 262140 in place of 0 and 262142; those are its only differences from
                    // the other y8_2.b calls.
                    y8_2.b( r9_2.a( R.string.creation_photo_unavailable, fn ), e0.c_2.z( x1.n_2.a, 12 ), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 48, 0, 262140 );
                }
                return xm.b0_2.a;
            }
        } 
        case 27: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    // Cases 27 and 28 differ only in the R.string id and otherwise match case 5.
                    y8_2.b( r9_2.a( R.string.looks_name, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        case 28: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    y8_2.b( r9_2.a( R.string.looks_delete_confirm, fn ), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, fn, 0, 0, 262142 );
                }
                return xm.b0_2.a;
            }
        } 
        // Reached for selector 29 and above and for every negative selector; it uses v8_2.a() and
        // the key back, with the same 0 and 12 as cases 6 and 9.
        default: {
            h1.h0_2 fn = (h1.h0_2)receiver;
            {
                int $changed = ((Integer)arg).intValue();
                if ( !fn.S( $changed & 1, ( $changed & 3 ) != 2 ) ) {
                    fn.V();
                } else {
                    e3_2.b( v8_2.a(), LocalizedStrings.localizedString( "back", new kotlin.Pair[0], fn ), null, 0L, fn, 0, 12 );
                }
                return xm.b0_2.a;
            }
        } 
        } }
}
