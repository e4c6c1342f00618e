/*
 * Composes a credit store sheet as one column: a title, a balance header, then either a sign-in
 * prompt or the store itself, and finally a list of per-action credit costs. Credit and account
 * state arrive through h1.y0_2 holders, and their value is cast to CreditState or AccountState on
 * every read. generationEngineProvider picks the branch: false shows sign-in, true shows the
 * store. Click handlers are kept in composer slots and rebuilt only when the objects they capture
 * change. The store branch emits one card per entry of GenerationRepository.creditPacks, plus
 * optional progress, waiting, refresh and error rows driven by CreditState flags.
 */
package app.ui4

import android.content.Context
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.AccountState
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository

class CreditStoreSheet(
    val generationEngineProvider: Boolean,
    val creditCacheRepository: h1.y0_2<Boolean>,
    val clock: Context,
    val consentRepository: WallpaperCatalogViewModel,
    val monetizationService: GenerationRepository,
    val interactionProcessor: h1.y0_2<CreditState>,
    val aiUsageTracker: h1.y0_2<AccountState>,
    val accessPolicyRepository: h1.y0_2<CreditState>,
    val productRegistry: GenerationJob?,
) : (e0.a0_2, h1.h0_2, Int) -> Unit {
    /**
     * The whole body runs only when composer.S returns true; otherwise composer.V is called. For
     * example, changed = 16 gives (16 and 0x11) = 16, so the second argument is false, while
     * changed = 17 gives 17 and true.
     */
    override fun invoke(scope: e0.a0_2, composer: h1.h0_2, changed: Int) {
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val baseModifier = x1.n_2.a
            // The modifier is built inside out: the innermost call takes baseModifier, and the 24f
            // and 30f arguments are added by the two outer calls, so reordering the calls changes
            // the result.
            val columnModifier = e0.c_2.D(
                e0.c_2.B(y.o_2.v(e0.c2_2.e(baseModifier, 1.0f), y.o_2.u(composer), true), 24f, 0.0f, 2),
                0.0f, 0.0f, 0.0f, 30f, 7,
            )
            val measurePolicy = e0.x_2.a(e0.i_2.g(18f), x1.b_2.M, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = x1.a_2.c(composer, columnModifier)
            val nodeFactory = x2.g.b

            // Emits the scrollable column node that hosts the sheet content.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, measurePolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, materializedModifier, x2.g.d)

            c1.y8_2.b(
                ComposableStrings.localized("generate_credit_store_title", arrayOf<Pair<String, String>>(), composer),
                null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (composer.j(c1.s9_2.a) as c1.r9_2).e, composer, 0, 0, 131070,
            )

            // A null balance shows a dash, and a balance of 12 shows "12". The same string is the
            // header's main text, with the localized "remaining" label beside it.
            val availableCreditsDisplay = (interactionProcessor.value as CreditState).balance?.toString() ?: "—"
            GlassComponents.SectionHeader(
                availableCreditsDisplay,
                ComposableStrings.localized("generate_credits_remaining", arrayOf<Pair<String, String>>(), composer),
                null,
                (composer.j(c1.q1_2.a) as c1.p1_2).j,
                pi.a_2.b(48),
                "\u2726",
                composer,
                221184,
                4,
            )

            val empty = h1.k.a
            // Each branch opens with composer.b0 and its own constant and is closed by a matching
            // composer.p(false), so the calls stay balanced whichever branch runs.
            if (!generationEngineProvider) {
                composer.b0(643800923)
                c1.y8_2.b(
                    me.r9_2.a(R.string.generate_signin_info, composer),
                    null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                )
                // The sign-in button is disabled while the AccountState reports isLoading.
                val enabled = !(aiUsageTracker.value as AccountState).isLoading
                val buttonModifier = e0.c2_2.e(baseModifier, 1.0f)
                // Kotlin's Boolean or evaluates both sides, so all three composer checks run on
                // every pass and the order of composer calls never depends on an earlier result.
                val invalid = composer.f(creditCacheRepository) or composer.h(clock) or composer.h(consentRepository)
                var onSignIn = composer.P()
                // The ClickActions handler is rebuilt and stored with m0 only when a captured
                // value changed or the slot still holds the h1.k.a value; otherwise the stored
                // instance is reused.
                if (invalid || onSignIn === empty) {
                    onSignIn = app.ui.ClickActions(21, clock, consentRepository, creditCacheRepository)
                    composer.m0(onSignIn)
                }
                c1.s5_2.b(
                    onSignIn as () -> Unit, buttonModifier, enabled, null, null, null, null, null,
                    StoreButtonContent.signIn, composer, 805306416, 504,
                )
                composer.p(false)
            } else {
                composer.b0(644125028)
                // A progress indicator is shown while loadingStore is true. The else side still
                // opens its own group, so both sides close through the same composer.p(false) that
                // follows.
                if ((interactionProcessor.value as CreditState).loadingStore) {
                    composer.b0(-671958995)
                    c1.q5_2.c(e0.c2_2.e(baseModifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                } else {
                    composer.b0(644153765)
                }
                composer.p(false)

                composer.b0(-671954709)
                // One GlassCard is built for each product id and credit amount. The card content
                // receives both CreditState holders, the context, the repository and the optional
                // job.
                for ((productId, packCredits) in GenerationRepository.creditPacks) {
                    // product stays null when the loaded products have no entry with this id, and
                    // the card content receives it as nullable.
                    val product = (interactionProcessor.value as CreditState).products.find { it.id == productId }
                    val cardModifier = e0.c2_2.e(baseModifier, 1.0f)
                    val shape = m0.e_2.a(22f)
                    val noPadding = 0f
                    GlassComponents.GlassCard(
                        cardModifier, null, null, shape, null, false, 0L,
                        e0.t1_2(noPadding, noPadding, noPadding, noPadding),
                        r1.i_2.d(
                            985310789,
                            CreditPackCardContent(
                                interactionProcessor,
                                accessPolicyRepository,
                                productId,
                                clock,
                                monetizationService,
                                product,
                                productRegistry,
                                packCredits,
                            ),
                            composer,
                        ),
                        composer,
                        113246214,
                        118,
                    )
                }
                composer.p(false)

                // While a purchase awaits its grant, a waiting message and a refresh button are
                // shown. The button calls monetizationService.foreground through a bound reference
                // that is cached like the other handlers.
                if ((interactionProcessor.value as CreditState).awaitingGrant) {
                    composer.b0(645628838)
                    c1.y8_2.b(
                        me.r9_2.a(R.string.generate_purchase_waiting, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                    val invalid = composer.h(monetizationService)
                    var onForeground = composer.P()
                    if (invalid || onForeground === empty) {
                        val reference = monetizationService::foreground
                        composer.m0(reference)
                        onForeground = reference
                    }
                    // Refresh is enabled only when neither checkingPurchase nor purchasing is
                    // true.
                    c1.s5_2.n(
                        onForeground as () -> Unit,
                        null,
                        !(interactionProcessor.value as CreditState).checkingPurchase &&
                            !(interactionProcessor.value as CreditState).purchasing,
                        null, null, null,
                        StoreButtonContent.refresh,
                        composer,
                        805306368,
                        506,
                    )
                    composer.p(false)
                } else {
                    composer.b0(645904645)
                    composer.p(false)
                }

                // A non-null error turns into a localized message and a banner. Its dismiss
                // handler, StoreErrorDismiss over the repository, is cached in the same way.
                if ((interactionProcessor.value as CreditState).error != null) {
                    composer.b0(-671899517)
                    val message = ToggleSetter.errorMessage((interactionProcessor.value as CreditState).error!!, composer)
                    val invalid = composer.h(monetizationService)
                    var onDismiss = composer.P()
                    if (invalid || onDismiss === empty) {
                        onDismiss = StoreErrorDismiss(monetizationService, 0)
                        composer.m0(onDismiss)
                    }
                    ToggleSetter.ErrorBanner(message, onDismiss as () -> Unit, composer, 0)
                } else {
                    composer.b0(646049477)
                }
                composer.p(false)
                // This second p(false) closes the group opened with 644125028; the first one
                // closed the error row's group.
                composer.p(false)
            }

            c1.y8_2.b(
                ComposableStrings.localized("generate_credit_costs_title", arrayOf<Pair<String, String>>(), composer),
                null, 0L, 0L, m3.u_2.H, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078,
            )

            composer.b0(-671891738)
            // Each cost is shown as its name, a separator dot and the localized cost text. For
            // example, a cost of 5 passes "5" as the count argument.
            for (cost in monetizationService.costs) {
                val costArgs = arrayOf("count" to cost.cost.toString())
                c1.y8_2.b(
                    "${cost.name} · ${ComposableStrings.localized("generate_credit_cost", costArgs, composer)}",
                    null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.j(c1.s9_2.a) as c1.r9_2).l, composer, 0, 0, 131070,
                )
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
