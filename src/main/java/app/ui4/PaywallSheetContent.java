/*
 * Builds a paywall sheet from three composable bodies, chosen by mode. Mode 0 reads the window of
 * an enclosing DialogWindowProvider, if there is one, and the color scheme, and keeps a remembered
 * l0.g for both. It then calls c1.o8_2.a with content that is a new instance of this class in mode
 * 1. Mode 1 lays out either the main content alone or a column holding a close row, loading
 * content, an optional header and a status area. Mode 2 comes from the constructor that takes an
 * action first and forwards button arguments to c1.s5_2.e. The untyped fields change meaning with
 * mode, and each branch casts them back.
 */
package app.ui4;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PaywallSheetContent implements Function2 {
    /**
     * Mode 0 uses this constructor to build the mode-1 instance. It maps text to text, action to
     * action, action2 to onRetry, content to header, arg1 to main content, arg2 to loading
     * content, and flag to loading.
     */
    public PaywallSheetContent(int mode, String text, Function0 action, Function0 action2, Function2 content, r1.d_2 arg1, r1.d_2 arg2, boolean flag) {
        this.mode = mode;
        this.flag = flag;
        this.text = text;
        this.arg1 = arg1;
        this.action = action;
        this.arg2 = arg2;
        this.content = content;
        this.action2 = action2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // mode is final and fixed at construction, so a given instance always takes the same
        // branch.
        switch (this.mode) {
            case 0:
                {
                    String text = (String) this.text;
                    r1.d_2 mainContent = (r1.d_2) this.arg1;
                    r1.d_2 loadingContent = (r1.d_2) this.arg2;
                    Function2 header = (Function2) this.content;
                    Function0 onRetry = (Function0) this.action2;
                    h1.h0_2 composer = (h1.h0_2) o;
                    int changed = (Integer) o1;
                    boolean lightBackground = false;
                    // composer.S receives changed & 1 and whether changed & 3 differs from 2. For
                    // example, changed = 2 gives (0, false) and changed = 3 gives (1, true). When
                    // S returns false, the branch goes straight to composer.V().
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // The window comes from the parent of the view returned by
                        // composer.j(y2.k0_2.f). When that parent is not a DialogWindowProvider, window stays
                        // null and is still passed on.
                        ViewParent parent = ((View) composer.j(y2.k0_2.f)).getParent();
                        boolean hasWindowProvider = parent instanceof androidx.compose.ui.window.DialogWindowProvider;
                        Window window = null;
                        androidx.compose.ui.window.DialogWindowProvider windowProvider;
                        if (hasWindowProvider) {
                            windowProvider = (androidx.compose.ui.window.DialogWindowProvider) parent;
                        } else {
                            windowProvider = null;
                        }
                        if (windowProvider != null) {
                            window = windowProvider.getWindow();
                        }
                        // The same color-scheme local is read twice: once for the brightness test
                        // below and again as the color argument to c1.o8_2.a.
                        h1.p2_2 colorSchemeLocal = c1.q1_2.a;
                        // a bright sheet background needs dark system bar icons
                        if (e2.k0_2.w(((c1.p1_2) composer.j(colorSchemeLocal)).n) > 0.5F) {
                            // The test is strictly greater, so a value of exactly 0.5 leaves
                            // lightBackground false.
                            lightBackground = true;
                        }
                        // The non-short-circuit | makes both h and g run on every pass, whatever
                        // the other returns.
                        boolean inputsChanged = composer.h(window) | composer.g(lightBackground);
                        Object remembered = composer.P();
                        // A new l0.g(2, window, lightBackground) is built and passed to m0 only
                        // when window or lightBackground changed, or when P() returns h1.k.a.
                        // Otherwise the object from P() is reused and handed to h1.q_2.k.
                        if (inputsChanged || remembered == h1.k.a) {
                            remembered = new l0.g(2, window, lightBackground);
                            composer.m0(remembered);
                        }
                        h1.q_2.k((Function0) remembered, composer);
                        // The mode-1 content is wrapped by r1.i_2.d under a fixed key, and the
                        // full-size modifier is paired with the string paywall-sheet through
                        // y2.i0_2.v.
                        c1.o8_2.a(y2.i0_2.v(e0.c2_2.c, "paywall-sheet"), null, ((c1.p1_2) composer.j(colorSchemeLocal)).n, 0L, 0.0F, 0.0F,
                                null, r1.i_2.d(26785025, new PaywallSheetContent(1, text, this.action, onRetry, header, mainContent, loadingContent, this.flag), composer), composer, 12582918,
                                122);
                    } else {
                        // Taken when composer.S returns false; no window, color or content work
                        // happens on this pass.
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String text = (String) this.text;
                    r1.d_2 mainContent = (r1.d_2) this.arg1;
                    r1.d_2 loadingContent = (r1.d_2) this.arg2;
                    Function2 header = (Function2) this.content;
                    Function0 onRetry = (Function0) this.action2;
                    h1.h0_2 composer = (h1.h0_2) o;
                    int changed = (Integer) o1;
                    // zero is the Integer passed as the second argument to every nested content
                    // lambda.
                    Integer zero = 0;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forced = changed & 1;
                    x2.d2_2 applier = composer.a;
                    if (composer.S(forced, shouldCompose)) {
                        e0.i0_2 fillMaxSize = e0.c2_2.c;
                        x1.q_2 rootModifier = e0.c_2.J(fillMaxSize, e0.c_2.d);
                        x1.i_2 topStart = x1.b_2.a;
                        v2.r0_2 rootPolicy = e0.p_2.d(topStart, false);
                        int rootHash = Long.hashCode(composer.T);
                        h1.l1_2 rootLocals = composer.l();
                        x1.q_2 rootNodeModifier = x1.a_2.c(composer, rootModifier);
                        x2.f_2 nodeFactory = x2.g.b;
                        // Each node in this branch follows the same order. First f0 runs, then k
                        // with nodeFactory when composer.S is true or p0 when it is false. Next,
                        // h1.q_2.L applies the measure policy, locals, key hash and modifier
                        // through the x2.g setters, and a later p(true) closes the node.
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x2.e_2 setMeasurePolicy = x2.g.f;
                        h1.q_2.L(composer, rootPolicy, setMeasurePolicy);
                        x2.e_2 setLocals = x2.g.e;
                        h1.q_2.L(composer, rootLocals, setLocals);
                        Integer rootHashValue = rootHash;
                        x2.e_2 setKeyHash = x2.g.g;
                        h1.q_2.L(composer, rootHashValue, setKeyHash);
                        x2.d_2 updateKeyHash = x2.g.h;
                        // The root applies updateKeyHash through h1.q_2.H directly. The nested
                        // nodes route it, along with their hash, through
                        // NodeUpdates.setCompositeKeyHash.
                        h1.q_2.H(composer, updateKeyHash);
                        x2.e_2 setModifier = x2.g.d;
                        h1.q_2.L(composer, rootNodeModifier, setModifier);
                        boolean loading = this.flag;
                        // Only the case with loading false and text null shows mainContent alone;
                        // loading, or any non-null text, switches to the paywall-loading column.
                        // Example: loading false with a message shows the close row, the message
                        // and retry, while loading true shows loadingContent and the loading
                        // status.
                        if (!loading && text == null) {
                            // Each b0 group here is closed by a matching p(false), so entering and
                            // leaving either branch stays balanced.
                            composer.b0(-413627324);
                            mainContent.invoke(composer, zero);
                            composer.p(false);
                        } else {
                            composer.b0(-413660369);
                            x1.q_2 columnModifier = y2.i0_2.v(fillMaxSize, "paywall-loading");
                            e0.d_2 top = e0.i_2.c;
                            e0.z_2 columnPolicy = e0.x_2.a(top, x1.b_2.M, composer, 0);
                            int columnHash = Long.hashCode(composer.T);
                            h1.l1_2 columnLocals = composer.l();
                            x1.q_2 columnNodeModifier = x1.a_2.c(composer, columnModifier);
                            composer.f0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.p0();
                            }
                            h1.q_2.L(composer, columnPolicy, setMeasurePolicy);
                            h1.q_2.L(composer, columnLocals, setLocals);
                            NodeUpdates.setCompositeKeyHash(columnHash, composer, setKeyHash, composer, updateKeyHash);
                            h1.q_2.L(composer, columnNodeModifier, setModifier);
                            x1.n_2 modifier = x1.n_2.a;
                            x1.q_2 closeRowModifier = e0.c2_2.e(modifier, 1.0F);
                            v2.r0_2 closeRowPolicy = e0.p_2.d(x1.b_2.e, false);
                            int closeRowHash = Long.hashCode(composer.T);
                            h1.l1_2 closeRowLocals = composer.l();
                            x1.q_2 closeRowNodeModifier = x1.a_2.c(composer, closeRowModifier);
                            composer.f0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.p0();
                            }
                            h1.q_2.L(composer, closeRowPolicy, setMeasurePolicy);
                            h1.q_2.L(composer, closeRowLocals, setLocals);
                            NodeUpdates.setCompositeKeyHash(closeRowHash, composer, setKeyHash, composer, updateKeyHash);
                            h1.q_2.L(composer, closeRowNodeModifier, setModifier);
                            // CloseButton receives this.action, not onRetry, so closing and
                            // retrying stay separate callbacks.
                            ButtonScreens.CloseButton(this.action, composer, 0);
                            composer.p(true);
                            x1.q_2 bodyBase = e0.c2_2.e(e0.c2_2.q(e0.a0_2.b(), Float.NaN, 680), 1.0F);
                            // centerHorizontally is shared by the body's modifier and policy and
                            // by the status column's policy.
                            x1.g centerHorizontally = x1.b_2.N;
                            x1.q_2 bodyModifier = y.o_2.v(bodyBase.d(new e0.u0_2(centerHorizontally)), y.o_2.u(composer), true);
                            e0.z_2 bodyPolicy = e0.x_2.a(top, centerHorizontally, composer, 48);
                            int bodyHash = Long.hashCode(composer.T);
                            h1.l1_2 bodyLocals = composer.l();
                            x1.q_2 bodyNodeModifier = x1.a_2.c(composer, bodyModifier);
                            composer.f0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.p0();
                            }
                            h1.q_2.L(composer, bodyPolicy, setMeasurePolicy);
                            h1.q_2.L(composer, bodyLocals, setLocals);
                            NodeUpdates.setCompositeKeyHash(bodyHash, composer, setKeyHash, composer, updateKeyHash);
                            h1.q_2.L(composer, bodyNodeModifier, setModifier);
                            // loadingContent runs only while loading. Otherwise an empty group
                            // with a different key is opened, and the single p(false) below closes
                            // whichever group was started.
                            if (loading) {
                                composer.b0(1957445511);
                                loadingContent.invoke(composer, zero);
                            } else {
                                composer.b0(551284075);
                            }
                            composer.p(false);
                            // The header is optional. With header null, an empty group opens and
                            // closes at once. Otherwise header is drawn inside its own node, which
                            // p(true) closes before the group's p(false).
                            if (header == null) {
                                composer.b0(551315105);
                                composer.p(false);
                            } else {
                                composer.b0(551315106);
                                x1.q_2 headerModifier = e0.c_2.B(e0.c2_2.e(modifier, 1.0F), 24, 0.0F, 2);
                                v2.r0_2 headerPolicy = e0.p_2.d(topStart, false);
                                int headerHash = Long.hashCode(composer.T);
                                h1.l1_2 headerLocals = composer.l();
                                x1.q_2 headerNodeModifier = x1.a_2.c(composer, headerModifier);
                                composer.f0();
                                if (composer.S) {
                                    composer.k(nodeFactory);
                                } else {
                                    composer.p0();
                                }
                                h1.q_2.L(composer, headerPolicy, setMeasurePolicy);
                                h1.q_2.L(composer, headerLocals, setLocals);
                                NodeUpdates.setCompositeKeyHash(headerHash, composer, setKeyHash, composer, updateKeyHash);
                                h1.q_2.L(composer, headerNodeModifier, setModifier);
                                header.invoke(composer, zero);
                                composer.p(true);
                                composer.p(false);
                            }
                            x1.q_2 statusBase = e0.c2_2.e(modifier, 1.0F);
                            // spacing 24 serves twice: for e0.c_2.z on the status column's
                            // modifier, and as the size given to c1.q5_2.a while loading.
                            float spacing = 24;
                            x1.q_2 statusModifier = e0.c_2.z(statusBase, spacing);
                            e0.z_2 statusPolicy = e0.x_2.a(e0.i_2.g(16), centerHorizontally, composer, 54);
                            int statusHash = Long.hashCode(composer.T);
                            h1.l1_2 statusLocals = composer.l();
                            x1.q_2 statusNodeModifier = x1.a_2.c(composer, statusModifier);
                            composer.f0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.p0();
                            }
                            h1.q_2.L(composer, statusPolicy, setMeasurePolicy);
                            h1.q_2.L(composer, statusLocals, setLocals);
                            NodeUpdates.setCompositeKeyHash(statusHash, composer, setKeyHash, composer, updateKeyHash);
                            h1.q_2.L(composer, statusNodeModifier, setModifier);
                            // While loading, the status column shows c1.q5_2.a and the localized
                            // loading string. Otherwise it shows text and a c1.s5_2.n button
                            // paired with paywall-retry, which runs onRetry and uses
                            // PaywallComposables.retryButtonContent as its content.
                            if (loading) {
                                composer.b0(-66949479);
                                c1.q5_2.a(e0.c2_2.l(modifier, spacing), 0L, 0.0F, 0L, 0, 0.0F, composer, 6, 62);
                                c1.y8_2.b(LocalizedStrings.get("loading", new kotlin.Pair[0], composer), null, 0L, 0L, null, 0L, null, null, 0L,
                                        0, false, 0, 0, null, composer, 0, 0, 262142);
                                composer.p(false);
                            } else {
                                composer.b0(-66847396);
                                c1.y8_2.b(text == null ? "" : text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        null, composer, 0, 0, 262142);
                                c1.s5_2.n(onRetry, y2.i0_2.v(modifier, "paywall-retry"), false, null, null, null, PaywallComposables.retryButtonContent, composer,
                                        805306416, 508);
                                composer.p(false);
                            }
                            // Three p(true) calls close the status, body and column nodes in that
                            // order. Then p(false) closes the group opened by b0(-413660369), and
                            // the root node is closed after the if by p(true).
                            composer.p(true);
                            composer.p(true);
                            composer.p(true);
                            composer.p(false);
                        }
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In mode 2 the fields hold button arguments: text is the modifier, arg1 the
                    // shape, arg2 the colors, action2 the elevation and content the padding.
                    x1.q_2 modifier = (x1.q_2) this.text;
                    e2.a1 shape = (e2.a1) this.arg1;
                    c1.c0_2 colors = (c1.c0_2) this.arg2;
                    c1.g0_2 elevation = (c1.g0_2) this.action2;
                    e0.r1_2 padding = (e0.r1_2) this.content;
                    h1.h0_2 composer = (h1.h0_2) o;
                    // The incoming Integer is not read here; a fixed value goes through h1.q_2.N
                    // instead.
                    int updatedFlags = h1.q_2.N(817889281);
                    c1.s5_2.e(this.action, modifier, this.flag, shape, colors, elevation, padding, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets mode 2 and stores each argument in the field that the default branch reads and casts
     * back.
     */
    public PaywallSheetContent(Function0 action, x1.q_2 modifier, boolean flag, e2.a1 shape, c1.c0_2 colors, c1.g0_2 elevation, e0.r1_2 padding, int changedFlags) {
        this.mode = 2;
        this.action = action;
        this.text = modifier;
        this.flag = flag;
        this.arg1 = shape;
        this.arg2 = colors;
        this.action2 = elevation;
        this.content = padding;
    }

    public final int mode;
    public final boolean flag;
    public final Object text;
    public final Object arg1;
    public final Function0 action;
    public final Object arg2;
    public final Object content;
    public final Object action2;
}
