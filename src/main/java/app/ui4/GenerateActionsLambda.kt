/*
 * Draws the action area of the wallpaper generation screen inside a column. Signed-out users see
 * an info line and a sign-in button, which is disabled while sign-in is in progress. Signed-in
 * users see banners for pending credit recovery and for credit errors, status lines from
 * CreditState, the main button, hint lines and the credit cost. The button's label comes from
 * comparing the balance with the model cost, and its enabled flag combines submitEnabled, storage,
 * prompt and credit checks; the hint lines cover the states where those checks fail. Each callback
 * is read from P and rebuilt only when one of its inputs' checks returns true.
 */
package app.ui4

import android.content.Context
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.AccountState
import app.wallpaper5.AIModel
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationDraft
import app.wallpaper5.GenerationRepository
import app.wallpaper5.GenerationState
import e0.a

class GenerateActionsLambda(
    val signedIn: Boolean,
    val context: Context,
    val viewModel: WallpaperCatalogViewModel,
    val walletActions: GenerationRepository,
    val pricing: AIModel,
    val creditState: h1.y0_2<*>,
    val purchaseState: h1.y0_2<*>,
    val submitEnabled: Boolean,
    val accountState: h1.y0_2<*>,
    val storageState: h1.y0_2<*>,
    val promptState: h1.y0_2<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as e0.a0_2
        val composer = p2 as h1.h0_2
        var changed = p3 as Int
        val centerHorizontally = x1.b_2.N
        // The column scope is checked the same way as a modifier. When bits 1 and 2 are clear, f
        // adds 4 if it returns true and 2 otherwise.
        if (changed and 6 == 0) {
            changed = changed or if (composer.f(columnScope)) 4 else 2
        }
        // The second argument is false only when changed and 0x13 equals 18, and then only V runs.
        if (composer.S(changed and 1, changed and 0x13 != 18)) {
            val modifierCompanion = x1.n_2.a
            val empty = h1.k.a
            if (!signedIn) {
                composer.b0(1926247181)
                c1.y8_2.b(
                    me.r9_2.a(R.string.generate_signin_info, composer), null,
                    (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262138,
                )
                // The sign-in action is rebuilt when the context or viewModel check returns true,
                // or when P yields h1.k.a.
                val signInText = ResourceStrings.localized("sign_in", arrayOf(), composer)
                val signInInvalid = composer.h(context) or composer.h(viewModel)
                var signInAction = composer.P()
                if (signInInvalid || signInAction == empty) {
                    signInAction = SignInAction(context, viewModel, 0)
                    composer.m0(signInAction)
                }
                // Enabled only while AccountState.signInInProgress is false. It fills the full
                // width through e with 1.0f.
                paywallButton(
                    signInText,
                    signInAction as () -> Unit,
                    e0.c2_2.e(modifierCompanion, 1.0f),
                    !(accountState.value as AccountState).signInInProgress,
                    null,
                    0.0f,
                    null,
                    composer,
                    384,
                    112,
                )
                // Closes the signed-out branch. The signed-in branch is closed after the credit
                // cost line.
                composer.p(false)
            } else {
                composer.b0(1926620235)
                // When creditRecoveryPending is true, a banner is shown whose action is built from
                // viewModel and walletActions.
                val pendingPriorCharge = (accountState.value as AccountState).creditRecoveryPending
                if (pendingPriorCharge) {
                    composer.b0(-769129516)
                    val pendingText = me.r9_2.a(R.string.generate_previous_wallet_pending, composer)
                    val pendingInvalid = composer.h(viewModel) or composer.h(walletActions)
                    var rememberedAction = composer.P()
                    if (pendingInvalid || rememberedAction == empty) {
                        rememberedAction = y0.a1(10, viewModel, walletActions)
                        composer.m0(rememberedAction)
                    }
                    CategoryComposables.Banner(pendingText, rememberedAction as () -> Unit, composer, 0)
                    composer.p(false)
                } else {
                    composer.b0(1926952152)
                    composer.p(false)
                }
                // error is read a second time below and forced non-null. The banner action calls
                // walletActions.clearError and is rebuilt only when walletActions' check returns
                // true.
                if ((creditState.value as CreditState).error != null) {
                    composer.b0(-769122632)
                    val error = (creditState.value as CreditState).error
                    val errorText = CategoryComposables.localizedText(error!!, composer)
                    val errorInvalid = composer.h(walletActions)
                    var rememberedAction = composer.P()
                    if (errorInvalid || rememberedAction == empty) {
                        rememberedAction = { walletActions.clearError() }
                        composer.m0(rememberedAction)
                    }
                    CategoryComposables.Banner(errorText, rememberedAction as () -> Unit, composer, 0)
                } else {
                    composer.b0(1927077144)
                }
                // This one p(false) closes the b0 from either side of the error check.
                composer.p(false)
                // Shown when the balance is verified but safeGeneration is false. The submit
                // button needs both of these flags to be true.
                if ((creditState.value as CreditState).verified && !(creditState.value as CreditState).safeGeneration) {
                    composer.b0(-769117859)
                    c1.y8_2.b(
                        me.r9_2.a(R.string.generate_temporarily_unavailable, composer), null,
                        (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138,
                    )
                } else {
                    composer.b0(1927260664)
                }
                composer.p(false)
                // When awaitingGrant is true, a waiting line is added in the s9 text style.
                if ((creditState.value as CreditState).awaitingGrant) {
                    composer.b0(-769112658)
                    c1.y8_2.b(
                        me.r9_2.a(R.string.generate_purchase_waiting, composer), null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, (composer.j(c1.s9_2.a) as c1.r9_2).l, composer, 0, 0, 131070,
                    )
                } else {
                    composer.b0(1927407480)
                }
                composer.p(false)
                // A null balance counts as 0. For example, null with cost 5 gives 0 < 5 and the
                // buy-credits label, while a balance of exactly 5 gives the generate label.
                val balance = (creditState.value as CreditState).balance ?: 0
                val buttonLabel: String
                if (balance < pricing.cost) {
                    composer.b0(-769107196)
                    buttonLabel = ResourceStrings.localized("generate_buy_credits", arrayOf(), composer)
                } else {
                    composer.b0(-769106177)
                    buttonLabel = ResourceStrings.localized("generate_button", arrayOf(), composer)
                }
                composer.p(false)
                // The same primary action serves both labels. It is built from pricing,
                // walletActions, creditState and purchaseState with tag 9, and rebuilt when any of
                // their checks returns true.
                val actionChanged = composer.f(creditState) or composer.f(pricing) or composer.f(purchaseState) or
                    composer.h(walletActions)
                var primaryAction = composer.P()
                if (actionChanged || primaryAction == empty) {
                    primaryAction = c1.e4_2(pricing, walletActions, creditState, purchaseState, 9)
                    composer.m0(primaryAction)
                }
                val submitModifier = y2.i0_2.v(e0.c2_2.e(modifierCompanion, 1.0f), "generation-submit")
                // Enabled only when all of these hold: submitEnabled is false, there is no storage
                // error, the prompt is non-blank, and CreditState is both verified and
                // safeGeneration.
                paywallButton(
                    buttonLabel,
                    primaryAction as () -> Unit,
                    submitModifier,
                    !submitEnabled && !(storageState.value as GenerationState).storageError &&
                        !(promptState.value as GenerationDraft).prompt.isNullOrBlank() &&
                        (creditState.value as CreditState).verified &&
                        (creditState.value as CreditState).safeGeneration,
                    null,
                    0.0f,
                    ComposableLambdas.generateIcon,
                    composer,
                    1573248,
                    48,
                )
                // True exactly when every part of the button's enabled flag holds except the
                // prompt, which is null or blank. This hint therefore appears only when the empty
                // prompt alone keeps the button disabled.
                val needsPrompt = (promptState.value as GenerationDraft).prompt.isNullOrBlank() &&
                    (creditState.value as CreditState).verified &&
                    (creditState.value as CreditState).safeGeneration &&
                    !submitEnabled &&
                    !(storageState.value as GenerationState).storageError
                if (needsPrompt) {
                    composer.b0(1928321050)
                    val needsPromptText = me.r9_2.a(R.string.generate_needs_prompt, composer)
                    val contentModifier = columnScope.a(modifierCompanion, centerHorizontally)
                    val textStyle = (composer.j(c1.s9_2.a) as c1.r9_2).l
                    c1.y8_2.b(
                        needsPromptText, contentModifier, (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064,
                    )
                    composer.p(false)
                } else {
                    composer.b0(1928556216)
                    composer.p(false)
                }
                // This also requires no error, so the unavailable line and the error banner never
                // appear together.
                if (!(creditState.value as CreditState).verified && (creditState.value as CreditState).error == null) {
                    composer.b0(1928657555)
                    val unavailableText = me.r9_2.a(R.string.generate_balance_unavailable, composer)
                    val contentModifier = columnScope.a(modifierCompanion, centerHorizontally)
                    val textStyle = (composer.j(c1.s9_2.a) as c1.r9_2).l
                    c1.y8_2.b(
                        unavailableText, contentModifier, (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064,
                    )
                    composer.p(false)
                } else {
                    composer.b0(1928899448)
                    composer.p(false)
                }
                // The cost fills the "count" argument of generate_credit_cost; a cost of 5 passes
                // "5".
                val creditCostArguments = arrayOf(Pair("count", pricing.cost.toString()))
                c1.y8_2.b(
                    ResourceStrings.localized("generate_credit_cost", creditCostArguments, composer),
                    columnScope.a(modifierCompanion, centerHorizontally), 0L, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, (composer.j(c1.s9_2.a) as c1.r9_2).l, composer, 0, 0, 131068,
                )
                // Closes the signed-in branch that was opened before the recovery check.
                composer.p(false)
            }
            // This check sits outside the sign-in test, so signed-out users also see the storage
            // error line.
            if ((storageState.value as GenerationState).storageError) {
                composer.b0(-769053720)
                c1.y8_2.b(
                    me.r9_2.a(R.string.generate_storage_error, composer), null,
                    (composer.j(c1.q1_2.a) as c1.p1_2).w, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262138,
                )
            } else {
                composer.b0(1929228792)
            }
            composer.p(false)
        } else {
            composer.V()
        }
        // Returns Unit in both paths; all output goes through the composer calls.
        return Unit
    }
}
