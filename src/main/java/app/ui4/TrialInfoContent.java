/*
 * Renders paywall content for a ProPlan, with the variant choosing which. Variants 0 and 2 forward
 * the plan to planDetails and planSummary, and variants other than 0, 1 and 2 go to
 * showBillingSummary. Variant 1, set by the one-argument constructor, builds a column of trial
 * timeline texts for today, day five and after, separated by two c1.s5_2.g calls. It ends with a
 * price line taken from the plan's last recurring phase, or a paid-downloads string when there is
 * none.
 */
package app.ui4;

import java.util.List;
import java.util.ListIterator;

import app.wallpaper5.PlanPhase;
import app.wallpaper5.ProPlan;

import cyvinix.wallpaper.one4wall.R;

public final class TrialInfoContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final ProPlan plan;

    /**
     * Always sets variant 1, the timeline layout.
     */
    public TrialInfoContent(ProPlan proPlan) {
        this.variant = 1;
        this.plan = proPlan;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ((Number) obj2).intValue();
                PaywallScreensKt.planDetails(this.plan, (h1.h0_2) obj, h1.q_2.N(1));
                break;
            }
            case 1: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs only when composer.S returns true; otherwise composer.V is called.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    x1.q_2 f = e0.c_2.z(x1.n_2.a, 16);
                    e0.z_2 columnPolicy = e0.x_2.a(e0.i_2.g(12), x1.b_2.M, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    h1.l1_2 localMap = composer.l();
                    x1.q_2 c = x1.a_2.c(composer, f);
                    x2.h_2.D.getClass();
                    x2.f_2 nodeFactory = x2.g.b;
                    // The column node is set up in a fixed order: it is created with nodeFactory
                    // when the composer.S field is true, otherwise p0 is called, then the policy,
                    // local map, key hash and modifier are applied.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    h1.q_2.L(composer, columnPolicy, x2.g.f);
                    h1.q_2.L(composer, localMap, x2.g.e);
                    h1.q_2.L(composer, compositeKeyHash, x2.g.g);
                    h1.q_2.H(composer, x2.g.h);
                    h1.q_2.L(composer, c, x2.g.d);
                    // Title lines use text style i; the detail lines below use style k with color
                    // s.
                    c1.y8_2.b(me.r9_2.a(R.string.pro_trial_today, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, c1.s5_2.r(composer).i, composer, 0, 0, 131070);
                    String stringResource2 = me.r9_2.a(R.string.pro_trial_today_detail, composer);
                    i3.l0_2 textStyles2 = c1.s5_2.r(composer).k;
                    c1.y8_2.b(stringResource2, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyles2, composer, 0, 0, 131066);
                    c1.s5_2.g(null, 0.0f, e2.z_2.c(0.4f, c1.s5_2.q(composer).B), composer, 0, 3);
                    c1.y8_2.b(me.r9_2.a(R.string.pro_trial_day_five, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, c1.s5_2.r(composer).i, composer, 0, 0, 131070);
                    String stringResource3 = me.r9_2.a(R.string.pro_trial_day_five_detail, composer);
                    i3.l0_2 textStyles3 = c1.s5_2.r(composer).k;
                    c1.y8_2.b(stringResource3, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyles3, composer, 0, 0, 131066);
                    c1.s5_2.g(null, 0.0f, e2.z_2.c(0.4f, c1.s5_2.q(composer).B), composer, 0, 3);
                    String stringResource4 = me.r9_2.a(R.string.pro_trial_after, composer);
                    i3.l0_2 textStyles4 = c1.s5_2.r(composer).i;
                    c1.y8_2.b(stringResource4, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyles4, composer, 0, 0, 131070);
                    PlanPhase planPhase = null;
                    ProPlan proPlan = this.plan;
                    // A null plan leaves planPhase null, so the paid-downloads text is shown.
                    if (proPlan != null) {
                        // Last phase of the plan that recurs.
                        List phases = proPlan.sortedPhases;
                        // Example: for phases [trial, monthly recurring, yearly recurring] the
                        // backward scan stops at yearly.
                        ListIterator iterator = phases.listIterator(phases.size());
                        while (iterator.hasPrevious()) {
                            PlanPhase phase = (PlanPhase) iterator.previous();
                            if (phase.recurring) {
                                planPhase = phase;
                                break;
                            }
                        }
                    }
                    String stringResourceFormatted;
                    if (planPhase != null) {
                        composer.b0(-1803614823);
                        // The detail text is formatted with the phase price and the period text
                        // from formatPlanPeriod.
                        stringResourceFormatted = me.r9_2.b(R.string.pro_trial_day_seven_detail, new Object[]{planPhase.price, PaywallScreensKt.formatPlanPeriod(planPhase.period, composer)}, composer);
                        composer.p(false);
                    } else {
                        stringResourceFormatted = ComposeHelpers.groupedString(composer, -1803610780, R.string.pro_trial_paid_downloads, composer, false);
                    }
                    // This last line reads its style and color with composer.j from c1.s9_2.a and
                    // c1.q1_2.a, instead of through c1.s5_2.r and c1.s5_2.q as the lines above do.
                    i3.l0_2 textStyles5 = ((c1.r9_2) composer.j(c1.s9_2.a)).k;
                    c1.y8_2.b(stringResourceFormatted, null, ((c1.p1_2) composer.j(c1.q1_2.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyles5, composer, 0, 0, 131066);
                    // Closes the column node opened above.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
            case 2: {
                ((Number) obj2).intValue();
                PaywallScreensKt.planSummary(this.plan, (h1.h0_2) obj, h1.q_2.N(1));
                break;
            }
            default: {
                ((Number) obj2).intValue();
                PaywallScreensKt.showBillingSummary(this.plan, (h1.h0_2) obj, h1.q_2.N(1));
                break;
            }
        }
        return xm.b0_2.a;
    }

    /**
     * The int i is not stored; variant is taken as given.
     */
    public TrialInfoContent(ProPlan proPlan, int i, int variant) {
        this.variant = variant;
        this.plan = proPlan;
    }
}
