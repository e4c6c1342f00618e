/*
 * Packages the arguments of one of two composable calls so they can be replayed later through
 * invoke with a composer and a changed value. Each constructor fixes kind, 0 for the call to
 * DeepLink.decorate and 1 for the call to n0.g.a, and stores its arguments in shared fields.
 * invoke casts those fields back to the types that constructor received and forwards them together
 * with the composer. The changed argument of invoke is only checked to be an Integer, and the
 * flags passed on come from the stored fields.
 */
package app.menu;

import app.ui2.AttachedAlignment;
import app.ui2.PageCursor;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// The Object fields hold different types per kind: 0 forwards to DeepLink.decorate, 1 to n0.g.a.
public final class ComposeContentFunction implements Function2 {
    /**
     * Set by whichever constructor built the object; invoke sends any kind except 0 to the n0.g.a
     * call.
     */
    public final int kind;
    public final CharSequence text;
    public final kotlin.Function content;
    public final Object alignment;
    public final Object label;
    public final Object start;
    public final Object middle;
    public final Object end;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object source;
    public final Object item;
    public final Object cursor;
    public final r1.d_2 lambda;
    /**
     * For kind 0 this passes through h1.q_2.N with its lowest bit set first, while for kind 1 it
     * is handed to n0.g.a unchanged as an ordinary argument.
     */
    public final int changed;
    /**
     * For kind 0 this passes through h1.q_2.N, while for kind 1 it goes to n0.g.a directly, next
     * to changed.
     */
    public final int defaults;

    public ComposeContentFunction(CharSequence text, Function2 content, AttachedAlignment alignment, kotlin.jvm.functions.Function3 label, Function2 start, Function2 middle, Function2 end, boolean firstFlag, boolean secondFlag, c0.i_2 source, e0.r1_2 item, PageCursor cursor, r1.d_2 lambda, int changed, int defaults) {
        this.kind = 0;
        this.text = text;
        this.content = content;
        this.alignment = alignment;
        this.label = label;
        this.start = start;
        this.middle = middle;
        this.end = end;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.source = source;
        this.item = item;
        this.cursor = cursor;
        this.lambda = lambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Function2 contentValue = (Function2) this.content;
                AttachedAlignment alignmentValue = (AttachedAlignment) this.alignment;
                kotlin.jvm.functions.Function3 labelValue = (kotlin.jvm.functions.Function3) this.label;
                Function2 startValue = (Function2) this.start;
                Function2 middleValue = (Function2) this.middle;
                Function2 endValue = (Function2) this.end;
                c0.i_2 sourceValue = (c0.i_2) this.source;
                e0.r1_2 itemValue = (e0.r1_2) this.item;
                PageCursor cursorValue = (PageCursor) this.cursor;
                h1.h0_2 composer = (h1.h0_2) composerArg;
                ((Integer) changedArg).getClass();
                // For example, a stored changed of 6 becomes 7 before N. A value that is already
                // odd, such as 7, is left unchanged by the OR.
                int changedFlags = h1.q_2.N(this.changed | 1);
                int defaultFlags = h1.q_2.N(this.defaults);
                DeepLink.decorate(this.text, contentValue, alignmentValue, labelValue, startValue, middleValue, endValue, this.firstFlag, this.secondFlag, sourceValue, itemValue, cursorValue, this.lambda, composer, changedFlags, defaultFlags);
                return unit;
            }
            default: {
                // These casts must mirror the second constructor's parameter order. In that order
                // alignment holds an n0.m0_2, label an m6.t_2 and source a Function1, not the
                // types these fields carry for kind 0.
                String textValue = (String) this.text;
                kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.content;
                x1.q_2 startValue = (x1.q_2) this.start;
                i3.l0_2 middleValue = (i3.l0_2) this.middle;
                n0.n0_2 endValue = (n0.n0_2) this.end;
                n0.m0_2 alignmentValue = (n0.m0_2) this.alignment;
                m6.t_2 labelValue = (m6.t_2) this.label;
                kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.source;
                c0.i_2 itemValue = (c0.i_2) this.item;
                e2.c1_2 cursorValue = (e2.c1_2) this.cursor;
                h1.h0_2 composer = (h1.h0_2) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike kind 0, the trailing flag here is computed from the constant 1 rather
                // than from the stored changed value.
                int changedFlags = h1.q_2.N(1);
                n0.g.a(textValue, firstCallback, startValue, this.firstFlag, middleValue, endValue, alignmentValue, this.secondFlag, this.changed, this.defaults, labelValue, secondCallback, itemValue, cursorValue, this.lambda, composer, changedFlags);
                return unit;
            }
        }
    }

    /**
     * Stores changed and defaults as plain values that kind 1 later hands to n0.g.a in the same
     * relative position. It also places the callbacks in content and source, which invoke reads
     * back as Function1.
     */
    public ComposeContentFunction(String text, kotlin.jvm.functions.Function1 content, x1.q_2 start, boolean firstFlag, i3.l0_2 middle, n0.n0_2 end, n0.m0_2 alignment, boolean secondFlag, int changed, int defaults, m6.t_2 label, kotlin.jvm.functions.Function1 source, c0.i_2 item, e2.c1_2 cursor, r1.d_2 lambda, int mask) {
        this.kind = 1;
        this.text = text;
        this.content = content;
        this.start = start;
        this.firstFlag = firstFlag;
        this.middle = middle;
        this.end = end;
        this.alignment = alignment;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
        this.label = label;
        this.source = source;
        this.item = item;
        this.cursor = cursor;
        this.lambda = lambda;
    }
}
