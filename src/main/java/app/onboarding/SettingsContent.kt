/*
 * Implements one Function3 whose invoke runs one of seven composable bodies, chosen by caseIndex
 * and fed by four untyped captured values plus the three call arguments. Branch 0 builds and
 * returns a cursor-drawing modifier for a text field. Branches 1 to 5 emit settings UI and return
 * Unit: a battery target choice, a notice or item list, an account header row, legal and purchase
 * rows, and a widget kind row with its options. The fallback branch emits a labelled menu item.
 * Each branch casts captured1..captured4 to its own types, so a caller must pair caseIndex with
 * matching values or a ClassCastException is thrown. Lambdas and state objects follow one pattern:
 * the value from composer.P() is reused unless a change check on its inputs is true or it is the
 * empty sentinel, in which case a new one is built and handed to composer.m0.
 */
package app.onboarding

import android.content.Context
import app.wallpaper5.AccountState
import app.wallpaper5.AdsState
import app.account.ItemListState
import app.settings.BatterySettingsState
import app.settings.LabelLambda
import app.ui4.LocalizedStrings
import app.settings.NodeUpdates
import app.settings.SettingsClickLambda
import app.settings.SettingsComponents
import app.settings.SettingsNotice
import app.settings.SettingsViewModel
import app.settings.StateContentLambda
import cyvinix.wallpaper.one4wall.R
import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings

/**
 * Shared lambda body for several composables; [caseIndex] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class SettingsContent(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?>
{
    /**
     * Secondary constructor for the menu-item use. It stores label, menuScope, icon and onClick in
     * captured1..captured4 and fixes caseIndex at 6. No numbered branch matches 6, so invoke
     * always takes the else branch for objects built this way.
     */
    constructor(
        label: Function2<*, *, *>,
        menuScope: z.d_2,
        icon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(label, menuScope, icon, onClick, 6)

    /**
     * Dispatches on caseIndex. p1 is read only by branch 0, branch 2 and the fallback, as
     * modifier, enabled flag and item scope. p2 is cast to the composer in every branch. p3 is the
     * Int mask everywhere except branch 0, which ignores it. Branch 0 returns the modifier and all
     * others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
    {
        // Starting value x1.n_2.a. Branch 0 returns it as is when it skips drawing, and branches 3
        // and 5 use it as the base of their layout modifiers.
        var modifier: x1.q_2 = x1.n_2.a
        // Identity sentinel. Every cached-value check below compares the value from composer.P()
        // against it with ===. A match is treated like a changed input: the value is built and
        // passed to composer.m0.
        val empty = h1.k.a
        when (caseIndex)
        {
            // Branch 0 reads four captured values: brush, field state, text value and offset
            // mapping. value.a supplies the text and value.b the selection, and p1 is the incoming
            // modifier that drawing is attached to.
            0 -> {
                val brush = captured1 as e2.c1_2
                val textFieldState = captured2 as n0.o0_2
                val value = captured3 as n3.u_2
                val selection = value.b
                val offsetMapping = captured4 as n3.o_2
                val modifiers = p1 as x1.q_2
                val composer = p2 as h1.h0_2


                // This b0 pairs with the p(false) just before the return. Each inner b0 in the
                // if/else has its own p(false), so the nesting stays balanced on either path.
                composer.b0(-84507373)
                // cursorState is built from the flag read through y2.l1_2.x. It is rebuilt only
                // when composer.g reports that flag changed or nothing is stored yet; otherwise
                // the stored w0.i_2 is reused.
                val animateCursor = composer.j(y2.l1_2.x) as Boolean
                val changed = composer.g(animateCursor)
                var cursorState =
                    composer.P()
                if (changed || cursorState === empty)
                {
                    cursorState = w0.i_2(animateCursor)
                    composer.m0(cursorState)
                }
                val cursorAnimation = cursorState as w0.i_2
                // 16L is the unspecified color value
                val hasContent = if (brush.a == 16L) 0 else 1

                // Drawing needs all four conditions: the Boolean held in y2.l1_2.u,
                // textFieldState.b(), i3.k0_2.c(selection), and a brush whose a is not 16L. With
                // brush.a == 16L, hasContent is 0 and the else group runs, so the starting
                // modifier comes back rather than p1.
                if (((composer.j(y2.l1_2.u) as y2.y1_2).a.value as Boolean) && textFieldState.b() && i3.k0_2.c(
                        selection
                    ) && hasContent != 0
                ) {
                    composer.b0(-707487962)
                    val text = value.a
                    val range = i3.k0_2(selection)
                    // effect depends only on cursorAnimation, so composer.h on that object alone
                    // decides a rebuild. The result is passed, with the text and the selection
                    // range, to h1.q_2.i.
                    val effectChanged = composer.h(cursorAnimation)
                    var effect = composer.P()
                    if (effectChanged || effect === empty) {
                        effect = a0.e2_2(cursorAnimation, null, 11)
                        composer.m0(effect)
                    }
                    h1.q_2.i(text, range, effect as Function2<Any?, Any?, Any?>, composer)
                    // All five checks are joined with Kotlin's eager Boolean or, so every check is
                    // called on each pass even after an earlier one returns true.
                    val drawChanged = composer.h(cursorAnimation) or composer.h(offsetMapping) or
                        composer.f(value) or composer.h(textFieldState) or composer.f(brush)
                    var draw = composer.P()
                    if (drawChanged || draw === empty) {
                        draw = a0.b2_2(cursorAnimation, offsetMapping, value, textFieldState, brush, 2)
                        composer.m0(draw)
                    }
                    // The draw lambda is attached to p1 through b2.h_2.f, and that result is what
                    // the branch returns.
                    modifier = b2.h_2.f(modifiers, draw as Function1<Any?, Any?>)
                    composer.p(false)
                } else {
                    composer.b0(-705473241)

                    composer.p(false)
                }
                composer.p(false)
                return modifier
            }
            // Branch 1 offers two battery targets. captured1 is the selected key, captured2 the
            // selection callback, and captured3 and captured4 are state holders. The
            // BatterySettingsState in captured4 disables both options while isBusy is true.
            1 -> {
                val selectedKey = captured1 as String
                val onSelect = captured2 as Function1<Any?, Any?>
                val pendingState = captured3 as h1.y0_2<*>
                val batteryState = captured4 as h1.y0_2<*>
                val composer = p2 as h1.h0_2
                val mask = p3 as Int

                // Worked check: the second argument is false only when bit 0x10 is set and bit
                // 0x01 is clear. Mask 0x10 gives (0x10 and 0x11) = 16, which is false; mask 0x11
                // gives 17, which is true. The first argument is bit 0x01 alone. When S returns
                // false, only composer.V() runs. Branches 3, 4 and 5 use the same test.
                if (composer.S(mask and 1, (mask and 0x11) != 16)) {
                    // Entries come in fixed order, home then lock. An entry is selected when its
                    // key equals selectedKey, so a key matching neither leaves both unselected.
                    for ((key, labelRes) in listOf(
                        "home" to R.string.battery_home,
                        "lock" to R.string.battery_lock
                    )) {
                        val selected = selectedKey == key
                        // The click lambda is rebuilt when composer.f reports a change in onSelect
                        // or key. pendingState is captured by a0.k but is not part of this check.
                        val changed = composer.f(onSelect) or composer.f(key)
                        var onClick = composer.P()
                        if (changed || onClick === empty) {
                            onClick = a0.k(13, onSelect, key, pendingState)
                            composer.m0(onClick)
                        }
                        // Enabled is recomputed from batteryState.value on every pass. The label
                        // goes through r1.i_2.d with a LabelLambda built from the entry's string
                        // resource.
                        c1.m1_2.d(
                            selected, onClick as Function0<Any?>,
                            r1.i_2.d(-175809655, LabelLambda(labelRes, 1), composer), null,
                            !(batteryState.value as BatterySettingsState).isBusy,
                            null, null, null, null, null, null, composer, 384, 4072
                        )
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            // Branch 2 shows the captured notice when it is non-null and the item list otherwise.
            // p1 is the enabled flag.
            2 -> {
                val notice = captured1 as SettingsNotice?
                val items = captured2 as List<*>
                val listState = captured3 as ItemListState
                val accountState = captured4 as AccountState
                val enabled = p1 as Boolean
                val composer = p2 as h1.h0_2
                var mask = p3 as Int

                // When bits 0x2 and 0x4 of the incoming mask are both clear, the flag is checked
                // here: composer.g returning true adds 4, and false adds 2. For example, mask 0x10
                // with g false becomes 0x12. Then (0x12 and 0x13) = 18, so the second argument to
                // S is false.
                if ((mask and 6) == 0) {
                    mask = mask or if (!composer.g(enabled)) 2 else 4
                }

                if (composer.S(mask and 1, (mask and 0x13) != 18)) {
                    if (notice != null) {
                        composer.b0(10501746)
                        SettingsComponents.Notice(notice, composer, 0)
                    } else {
                        composer.b0(10502920)
                        // The list is enabled only when p1 is true and the account is not loading.
                        // Both if branches share the single p(false) after the if.
                        SettingsComponents.ItemList(items, listState, enabled && !accountState.isLoading, composer, 0)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                return Unit
            }
            // Branch 3 builds the account header by hand. It is a row holding an avatar, a text
            // column and a clickable c1.s5_2.h element, followed by one more element while the
            // account isLoading.
            3 -> {
                val accountStateHolder = captured1 as h1.o2_2<*>
                val signInPending = captured2 as h1.y0_2<*>
                val context = captured3 as Context
                val viewModel = captured4 as SettingsViewModel
                val composer = p2 as h1.h0_2
                val mask = p3 as Int


                if (composer.S(mask and 1, (mask and 0x11) != 16)) {
                    // Node setup for the row, in a fixed order: measure policy, local map and key
                    // hash go through h1.q_2.L with the x2.g setters, then h1.q_2.H runs with
                    // x2.g.h, then the modifier is set. The avatar box and the text column repeat
                    // this order.
                    val rowModifier = e0.c_2.z(e0.c2_2.e(modifier, 1.0f), 18f)
                    val alignment = x1.b_2.K
                    val rowPolicy = e0.x1_2.a(e0.i_2.g(12f), alignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = x1.a_2.c(composer, rowModifier)
                    val constructor = x2.g.b
                    // Each composer.f0() opened here and below pairs with a later composer.p(true)
                    // in nesting order. The box pairs first, then the column, then this row.
                    // Between f0 and the setters, composer.k(constructor) runs when composer.S is
                    // true and composer.p0() otherwise.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g.e
                    h1.q_2.L(composer, localMap, setLocalMap)
                    val setKeyHash = x2.g.g
                    h1.q_2.L(composer, keyHash, setKeyHash)
                    val applyKeyHash = x2.g.h
                    h1.q_2.H(composer, applyKeyHash)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, materialized, setModifier)
                    // A photoUrl with any non-whitespace character goes to ka.k.b. An empty or
                    // whitespace-only one falls through to the drawn person icon inside a nested
                    // box node.
                    if (!(accountStateHolder.value as AccountState).photoUrl.isBlank()) {
                        composer.b0(-859166571)
                        ka.k.b(
                            (accountStateHolder.value as AccountState).photoUrl, null,
                            b2.h_2.b(e0.c2_2.l(modifier, 48f), m0.e_2.a), null, composer, 48, 4088
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-859163372)
                        val avatarModifier = b2.h_2.b(e0.c2_2.l(modifier, 48f), m0.e_2.a)
                        val colorScheme = c1.q1_2.a
                        val backgroundModifier =
                            y.o_2.g(avatarModifier, (composer.j(colorScheme) as c1.p1_2).H, e2.k0_2.b)
                        val boxPolicy = e0.p_2.d(x1.b_2.e, false)
                        val boxKeyHash = composer.T.hashCode()
                        val boxLocalMap = composer.l()
                        val boxModifier = x1.a_2.c(composer, backgroundModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                        h1.q_2.L(composer, boxLocalMap, setLocalMap)
                        // NodeUpdates.setKeyHash receives both key-hash setters that the row
                        // passed separately to L and H, and it sits in the same position in the
                        // sequence.
                        NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                        h1.q_2.L(composer, boxModifier, setModifier)
                        // Lazily builds and caches the icon.
                        var personIcon = me.d6_2.a
                        // me.d6_2.a is a static slot shared by every instance. The path is built
                        // only while it is null and is then reused by every later pass in the
                        // process.
                        if (personIcon == null) {
                            val builder = k2.e_2("Filled.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = e2.c1_2(e2.z_2.b)
                            val path = a0.h_2.i(12.0f, 12.0f)
                            path.h(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                            path.p(-1.79f, -4.0f, -4.0f, -4.0f)
                            path.p(-4.0f, 1.79f, -4.0f, 4.0f)
                            path.p(1.79f, 4.0f, 4.0f, 4.0f)
                            path.f()
                            path.n(12.0f, 14.0f)
                            path.h(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                            path.s(2.0f)
                            path.k(16.0f)
                            path.s(-2.0f)
                            path.h(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                            path.f()
                            k2.e_2.a(builder, path.a, fill)
                            personIcon = builder.b()
                            me.d6_2.a = personIcon
                        }
                        c1.e3_2.b(
                            personIcon, null, e0.c2_2.l(modifier, 26f),
                            (composer.j(colorScheme) as c1.p1_2).a, composer, 432, 0
                        )
                        // The p(true) pairs with the box's f0. The p(false) pairs with the b0
                        // chosen for the no-photo case.
                        composer.p(true)
                        composer.p(false)
                    }
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnWeight = e0.k1_2(1.0f, true)
                    val columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = x1.a_2.c(composer, columnWeight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, columnLocalMap, setLocalMap)
                    NodeUpdates.setKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    h1.q_2.L(composer, columnModifier, setModifier)
                    // When signed in, the title is displayName, or if that is blank, the email
                    // text before '@'. substringBefore returns the whole email when it has no '@',
                    // and an empty email gives an empty title. When user is null, the localized
                    // sign_in string is used.
                    var title: String
                    if ((accountStateHolder.value as AccountState).user != null) {
                        composer.b0(-73030479)
                        composer.p(false)
                        title = (accountStateHolder.value as AccountState).displayName
                        if (title.isBlank()) {
                            title = (accountStateHolder.value as AccountState).email.substringBefore('@')
                        }
                    } else {
                        composer.b0(-73028848)
                        title = LocalizedStrings.string("sign_in", arrayOf(), composer)
                        composer.p(false)
                    }
                    c1.y8_2.b(
                        title, null, 0L, 0L, m3.u_2.H, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1572864, 0, 262078
                    )
                    // The subtitle follows the same user check as the title: the email when signed
                    // in, the sync_favorites string otherwise.
                    val subtitle: String
                    if ((accountStateHolder.value as AccountState).user != null) {
                        composer.b0(-73025432)
                        composer.p(false)
                        subtitle = (accountStateHolder.value as AccountState).email
                    } else {
                        composer.b0(-73025065)
                        subtitle = LocalizedStrings.string("sync_favorites", arrayOf(), composer)
                        composer.p(false)
                    }
                    val bodyStyle = (composer.j(c1.s9_2.a) as c1.r9_2).l
                    c1.y8_2.b(
                        subtitle, null, (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, bodyStyle, composer, 0, 0, 131066
                    )
                    composer.p(true)
                    // The click action is rebuilt through c1.e4_2 when any of its four captured
                    // inputs changes: account holder, pending flag, context or view model.
                    val clickChanged = composer.f(accountStateHolder) or composer.f(signInPending) or
                        composer.h(context) or composer.h(viewModel)
                    var onClick = composer.P()
                    if (clickChanged || onClick === empty) {
                        val action = c1.e4_2(context, viewModel, accountStateHolder, signInPending, 13)
                        composer.m0(action)
                        onClick = action
                    }
                    // The element is disabled while the account isLoading. Its content comes from
                    // StateContentLambda over the same account holder.
                    c1.s5_2.h(
                        onClick as Function0<Any?>, null, !(accountStateHolder.value as AccountState).isLoading,
                        null, null, r1.i_2.d(-152173109, StateContentLambda(accountStateHolder, 6), composer),
                        composer, 1572864, 58
                    )
                    // This p(true) pairs with the row's f0, so the loading element emitted below
                    // comes after the row, not inside it. Moving that element above this call
                    // would change which node it belongs to.
                    composer.p(true)
                    if ((accountStateHolder.value as AccountState).isLoading) {
                        composer.b0(-2040405095)
                        c1.q5_2.c(e0.c2_2.e(modifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                    } else {
                        composer.b0(1171997625)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                return Unit
            }
            // Branch 4 emits the terms and privacy rows every time. A privacy-choices row appears
            // only when AdsState.privacyOptionsRequired is true, and a restore-purchase row always
            // comes last.
            4 -> {
                val context = captured1 as Context
                val viewModel = captured2 as SettingsViewModel
                val adsStateHolder = captured3 as h1.o2_2<*>
                val accountStateHolder = captured4 as h1.o2_2<*>
                val composer = p2 as h1.h0_2
                val mask = p3 as Int


                if (composer.S(mask and 1, (mask and 0x11) != 16)) {
                    val termsTitle = LocalizedStrings.string("terms", arrayOf(), composer)
                    // Every SettingsClickLambda gets context, viewModel and a distinct last
                    // argument: 8 for terms, 9 for privacy, 10 for choices and 11 for restore. All
                    // four are rebuilt on the same context and viewModel checks.
                    val termsChanged = composer.h(context) or composer.h(viewModel)
                    var onTerms = composer.P()
                    if (termsChanged || onTerms === empty) {
                        onTerms = SettingsClickLambda(context, viewModel, 8)
                        composer.m0(onTerms)
                    }
                    SettingsComponents.SettingsItem(
                        termsTitle, R.drawable.ic_v4_terms, null, false, false, true,
                        onTerms as Function0<Any?>, composer, 196608, 28
                    )
                    val privacyTitle = LocalizedStrings.string("privacy", arrayOf(), composer)
                    val privacyChanged = composer.h(context) or composer.h(viewModel)
                    var onPrivacy = composer.P()
                    if (privacyChanged || onPrivacy === empty) {
                        onPrivacy = SettingsClickLambda(context, viewModel, 9)
                        composer.m0(onPrivacy)
                    }
                    SettingsComponents.SettingsItem(
                        privacyTitle, R.drawable.ic_v4_privacy, null, false, false, true,
                        onPrivacy as Function0<Any?>, composer, 196608, 28
                    )
                    // The choices row is enabled while ads are not loading. The restore row below
                    // follows the account's isLoading instead.
                    if ((adsStateHolder.value as AdsState).privacyOptionsRequired) {
                        composer.b0(-918321969)
                        val choicesTitle = me.r9_2.a(R.string.privacy_choices, composer)
                        // Lazily builds and caches the icon.
                        var privacyIcon = me.k6_2.a
                        // Built once into the static slot me.k6_2.a and reused by every later
                        // pass, the same way as the person icon.
                        if (privacyIcon == null) {
                            val builder = k2.e_2("Filled.PrivacyTip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = e2.c1_2(e2.z_2.b)
                            val path = ba.m_2(1)
                            path.n(12.0f, 1.0f)
                            path.l(3.0f, 5.0f)
                            path.s(6.0f)
                            path.h(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                            path.h(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                            path.r(5.0f)
                            path.l(12.0f, 1.0f)
                            path.l(12.0f, 1.0f)
                            path.f()
                            path.n(11.0f, 7.0f)
                            path.k(2.0f)
                            path.s(2.0f)
                            path.k(-2.0f)
                            path.r(7.0f)
                            path.f()
                            path.n(11.0f, 11.0f)
                            path.k(2.0f)
                            path.s(6.0f)
                            path.k(-2.0f)
                            path.r(11.0f)
                            path.f()
                            k2.e_2.a(builder, path.a, fill)
                            privacyIcon = builder.b()
                            me.k6_2.a = privacyIcon
                        }
                        val choicesEnabled = !(adsStateHolder.value as AdsState).isLoading
                        val choicesChanged = composer.h(context) or composer.h(viewModel)
                        var onChoices = composer.P()
                        if (choicesChanged || onChoices === empty) {
                            onChoices = SettingsClickLambda(context, viewModel, 10)
                            composer.m0(onChoices)
                        }
                        SettingsComponents.SettingsIconItem(
                            choicesTitle, privacyIcon, null, choicesEnabled, false, false,
                            onChoices as Function0<Any?>, composer, 0, 52
                        )
                        composer.p(false)
                    } else {
                        composer.b0(1597007221)
                        composer.p(false)
                    }
                    val restoreTitle = LocalizedStrings.string("restore_purchase", arrayOf(), composer)
                    // Lazily builds and caches the icon.
                    var restoreIcon = me.m6_2.a
                    // Built once into the static slot me.m6_2.a, which is shared by every
                    // instance.
                    if (restoreIcon == null) {
                        val builder = k2.e_2("Filled.Restore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = e2.c1_2(e2.z_2.b)
                        val path = a0.h_2.i(13.0f, 3.0f)
                        path.h(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        path.l(1.0f, 12.0f)
                        path.m(3.89f, 3.89f)
                        path.m(0.07f, 0.14f)
                        path.l(9.0f, 12.0f)
                        path.l(6.0f, 12.0f)
                        path.h(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                        path.p(7.0f, 3.13f, 7.0f, 7.0f)
                        path.p(-3.13f, 7.0f, -7.0f, 7.0f)
                        path.h(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
                        path.m(-1.42f, 1.42f)
                        path.g(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
                        path.h(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                        path.p(-4.03f, -9.0f, -9.0f, -9.0f)
                        path.f()
                        path.n(12.0f, 8.0f)
                        path.s(5.0f)
                        path.m(4.28f, 2.54f)
                        path.m(0.72f, -1.21f)
                        path.m(-3.5f, -2.08f)
                        path.l(13.5f, 8.0f)
                        path.l(12.0f, 8.0f)
                        path.f()
                        k2.e_2.a(builder, path.a, fill)
                        restoreIcon = builder.b()
                        me.m6_2.a = restoreIcon
                    }
                    // Restore stays disabled for as long as the captured account holder reports
                    // isLoading.
                    val restoreEnabled = !(accountStateHolder.value as AccountState).isLoading
                    val restoreChanged = composer.h(context) or composer.h(viewModel)
                    var onRestore = composer.P()
                    if (restoreChanged || onRestore === empty) {
                        onRestore = SettingsClickLambda(context, viewModel, 11)
                        composer.m0(onRestore)
                    }
                    SettingsComponents.SettingsIconItem(
                        restoreTitle, restoreIcon, null, restoreEnabled, false, false,
                        onRestore as Function0<Any?>, composer, 0, 52
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            // Branch 5 handles one widget kind row. captured2 holds the selected kind id as a
            // String and captured3 holds the WidgetSettings. The options panel appears only under
            // the selected kind.
            5 -> {
                val group0Kind = captured1 as WidgetKind
                val selectedKind = captured2 as h1.y0_2<*>
                val widgetSettings = captured3 as h1.y0_2<*>
                val context = captured4 as Context
                val composer = p2 as h1.h0_2
                val mask = p3 as Int


                if (composer.S(mask and 1, (mask and 0x11) != 16)) {
                    val titleRes = group0Kind.titleRes
                    val kindId = group0Kind.id
                    val title = me.r9_2.a(titleRes, composer)
                    // Lazily builds and caches the icon.
                    var widgetsIcon = me.y6_2.a
                    // Built once into the static slot me.y6_2.a and reused by every widget kind
                    // row.
                    if (widgetsIcon == null) {
                        val builder = k2.e_2("Filled.Widgets", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = e2.c1_2(e2.z_2.b)
                        val path = ba.m_2(1)
                        path.n(13.0f, 13.0f)
                        path.s(8.0f)
                        path.k(8.0f)
                        path.s(-8.0f)
                        path.k(-8.0f)
                        path.f()
                        path.n(3.0f, 21.0f)
                        path.k(8.0f)
                        path.s(-8.0f)
                        path.l(3.0f, 13.0f)
                        path.s(8.0f)
                        path.f()
                        path.n(3.0f, 3.0f)
                        path.s(8.0f)
                        path.k(8.0f)
                        path.l(11.0f, 3.0f)
                        path.l(3.0f, 3.0f)
                        path.f()
                        path.n(16.66f, 1.69f)
                        path.l(11.0f, 7.34f)
                        path.l(16.66f, 13.0f)
                        path.m(5.66f, -5.66f)
                        path.m(-5.66f, -5.65f)
                        path.f()
                        k2.e_2.a(builder, path.a, fill)
                        widgetsIcon = builder.b()
                        me.y6_2.a = widgetsIcon
                    }
                    // The summary is picked by ordinal, so WidgetKind's declaration order must
                    // keep clock, date, datetime, daily and shuffle at 0 to 4. A sixth constant
                    // reaches the else and throws NoWhenBranchMatchedException during composition.
                    val summaryRes = when (group0Kind.ordinal) {
                        0 -> R.string.widget_clock_summary
                        1 -> R.string.widget_date_summary
                        2 -> R.string.widget_datetime_summary
                        3 -> R.string.widget_daily_summary
                        4 -> R.string.widget_shuffle_summary
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val summary = me.r9_2.a(summaryRes, composer)
                    // Selection compares selectedKind's String with this kind's id. A value
                    // matching no kind leaves every row unselected and every panel closed.
                    val selected = (selectedKind.value as String) == kindId
                    // onSelect is rebuilt when selectedKind or the kind's ordinal changes. y0.a1
                    // captures both the kind and the holder.
                    val selectChanged = composer.f(selectedKind) or composer.d(group0Kind.ordinal)
                    var onSelect = composer.P()
                    if (selectChanged || onSelect === empty) {
                        onSelect = y0.a1(26, group0Kind, selectedKind)
                        composer.m0(onSelect)
                    }
                    SettingsComponents.SettingsIconItem(
                        title, widgetsIcon, summary, false, selected, false,
                        onSelect as Function0<Any?>, composer, 0, 40
                    )
                    // The panel column goes through the same node setup order as branch 3, here
                    // with the x2.g setters passed directly. Its f0 pairs with the p(true) after
                    // WidgetOptions.
                    if ((selectedKind.value as String) == kindId) {
                        composer.b0(-1014612918)
                        val panelModifier =
                            e0.c_2.D(e0.c_2.B(modifier, 14f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 16f, 7)
                        val columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = x1.a_2.c(composer, panelModifier)
                        val constructor = x2.g.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        h1.q_2.L(composer, columnPolicy, x2.g.f)
                        h1.q_2.L(composer, localMap, x2.g.e)
                        h1.q_2.L(composer, keyHash, x2.g.g)
                        h1.q_2.H(composer, x2.g.h)
                        h1.q_2.L(composer, materialized, x2.g.d)
                        val settings = widgetSettings.value as WidgetSettings
                        // onChange captures context, kind and the settings holder, and it is
                        // rebuilt when any of them changes. settings is re-read from the holder on
                        // every pass before being handed to WidgetOptions.
                        val settingsChanged = composer.f(widgetSettings) or composer.h(context) or
                            composer.d(group0Kind.ordinal)
                        var onChange = composer.P()
                        if (settingsChanged || onChange === empty) {
                            onChange = a0.j_2(28, context, group0Kind, widgetSettings)
                            composer.m0(onChange)
                        }
                        WidgetScreens.WidgetOptions(group0Kind, settings, onChange as Function1<Any?, Any?>, composer, 0)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.b0(-1387842101)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Fallback branch, reached for caseIndex 6 from the secondary constructor and for
                // any other unmatched value. The label text comes from invoking labelProvider with
                // the composer and 0, cast to String.
                val labelProvider = captured1 as Function2<Any?, Any?, Any?>
                val leadingIcon = captured3 as Function3<Any?, Any?, Any?, Any?>
                val onClick = captured4 as Function0<Any?>
                val itemScope = p1 as z.c_2
                val composer = p2 as h1.h0_2
                var mask = p3 as Int

                // If bits 0x2 and 0x4 are clear, 4 is added when composer.f(itemScope) is true and
                // 2 otherwise.
                if ((mask and 6) == 0) {
                    mask = mask or if (composer.f(itemScope)) 4 else 2
                }

                if (composer.S(mask and 1, (mask and 0x13) != 18)) {
                    val label = labelProvider.invoke(composer, 0) as String
                    // A blank label (empty or whitespace only) triggers d0.a_2.c with this message
                    // before the item is emitted.
                    if (label.isBlank()) {
                        d0.a_2.c("Label must not be blank")
                    }
                    // Worked mask forward: mask shl 9 and 0x1c00 moves bits 0x2, 0x4 and 0x8 to
                    // 0x400, 0x800 and 0x1000. Mask 0x4 becomes 0x800, while bit 0x1 and bits
                    // above 0x8 are dropped.
                    z.b_2.a.c(label, true, itemScope, leadingIcon, onClick, composer, mask shl 9 and 0x1c00)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
