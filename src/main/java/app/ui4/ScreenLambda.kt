/*
 * ScreenLambda packs several UI-building bodies into one callable type that takes three values.
 * `index` picks the body, and the bodies cover onboarding buttons, the battery photo header, the
 * catalog filter sheet, credit actions, the collection chip, category chips, theme and accent
 * settings, and wallpaper tag and color chips. Each body casts `primary`, `secondary` and
 * `tertiary` to the types it expects, takes the composer from `p2` and change flags from `p3`.
 * Only the fallback body reads `p1`. The values must be built to match the index, or the casts
 * throw ClassCastException.
 */
package app.ui4

import lambdas.ClickAction
import lambdas.ContentLambda
import model.Category
import model.OnboardingStep
import model.WallpaperCredit
import model.WallpaperDetails
import cyvinix.wallpaper.one4wall.R

/**
 * The meaning of `primary`, `secondary` and `tertiary` depends on `index`. For example, index 0
 * expects an OnboardingStep and two callbacks, while index 2 expects an AppViewModel, a callback
 * and a filter state holder. Any index outside 0 to 6 falls to the wallpaper-details branch.
 */
class ScreenLambda(
    @JvmField val index: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * This constructor only reorders its arguments into the primary constructor, so `secondary` is
     * typed as a callback here but stored as Any?.
     */
    constructor(secondary: () -> Unit, primary: Any?, tertiary: Any?, index: Int) :
        this(index, primary, secondary, tertiary)

    /**
     * This constructor fixes the index at 1, the battery photo branch, which casts `secondary` and
     * `tertiary` to callbacks and `primary` to h1.y0_2.
     */
    constructor(secondary: () -> Unit, tertiary: () -> Unit, primary: h1.y0_2) :
        this(1, primary, secondary, tertiary)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = x1.n_2.a
        // `empty` is the marker that composer.P() is compared against, to tell whether a callback
        // has already been stored for this position.
        val empty = h1.k.a
        when (index) {
            0 -> {
                val step = primary as OnboardingStep
                val onSecondary = secondary as () -> Unit
                val onPrimary = tertiary as () -> Unit
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                // The second argument is true unless bits 0x11 of `changed` equal exactly 16. With
                // changed = 0x10 it is false; with changed = 0x11 or 0 it is true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Only a step whose isLast is false gets the secondary action button. Both
                    // branches call b0 with different keys, so one b0 always comes before the
                    // shared p(false).
                    if (!step.isLast) {
                        composer.b0(584711711)
                        c1.s5_2.n(onSecondary, null, false, null, null, null, ComposableSingletons.secondaryActionLabel, composer, 805306368, 510)
                    } else {
                        composer.b0(946243831)
                    }
                    composer.p(false)
                    // The primary action button is shown on every step, including the last one.
                    c1.s5_2.b(onPrimary, null, false, null, null, null, null, null, ComposableSingletons.primaryActionLabel, composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }
            1 -> {
                val onOwnPhoto = secondary as () -> Unit
                val onHeaderAction = tertiary as () -> Unit
                // The same holder is read twice below, and its value is cast to String?. A null
                // value means no photo has been chosen yet.
                val photo: h1.o2_2 = primary as h1.y0_2
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // 14 is used both as the column's vertical gap and, further down, as the
                    // card's top and bottom padding.
                    val spacing = 14f
                    val columnArrangement = e0.i_2.g(spacing)
                    val centerHorizontally = x1.b_2.M
                    val columnPolicy = e0.x_2.a(columnArrangement, centerHorizontally, composer, 6)
                    // The hash of composer.T is taken before the node block starts and is handed
                    // to the setHash setter.
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = x1.a_2.c(composer, modifier)
                    val createNode = x2.g.b
                    // outer column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = x2.g.e
                    h1.q_2.L(composer, columnLocals, setLocals)
                    val setHash = x2.g.g
                    h1.q_2.L(composer, columnHash, setHash)
                    val onHash = x2.g.h
                    // H with the onHash setter sits between the hash and the modifier in the outer
                    // block. The inner blocks do the same pair of steps through
                    // NodeHelpers.setCompositeKeyHash.
                    h1.q_2.H(composer, onHash)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, columnModifier, setModifier)
                    val rowPolicy = e0.x1_2.a(e0.i_2.a, x1.b_2.K, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = x1.a_2.c(composer, modifier)
                    // header row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, rowLocals, setLocals)
                    NodeHelpers.setCompositeKeyHash(rowHash, composer, setHash, composer, onHash)
                    h1.q_2.L(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text column gets weight 1.0 with the fill flag true, so it takes the
                    // row's leftover width beside the action button.
                    val weight = e0.k1_2(1.0f, true)
                    val textPolicy = e0.x_2.a(e0.i_2.c, centerHorizontally, composer, 0)
                    val textHash = composer.T.hashCode()
                    val textLocals = composer.l()
                    val textModifier = x1.a_2.c(composer, weight)
                    // weighted text column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, textPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, textLocals, setLocals)
                    NodeHelpers.setCompositeKeyHash(textHash, composer, setHash, composer, onHash)
                    h1.q_2.L(composer, textModifier, setModifier)
                    val title = me.r9_2.a(R.string.battery_stickers, composer)
                    val typography = c1.s9_2.a
                    // The title uses field f and the subtitle field l of the same typography
                    // value. The subtitle also takes field s of c1.q1_2.a as its color.
                    val titleStyle = (composer.j(typography) as c1.r9_2).f
                    c1.y8_2.b(title, null, 0L, 0L, m3.u_2.H, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0,
                            131006)
                    val subtitle = me.r9_2.a(R.string.battery_pick_subtitle, composer)
                    val subtitleStyle = (composer.j(typography) as c1.r9_2).l
                    c1.y8_2.b(subtitle, null, (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0,
                            0, subtitleStyle, composer, 0, 0, 131066)
                    // This p(true) follows the text column's content. The later calls at the row's
                    // end and the column's end close the outer blocks, innermost first.
                    composer.p(true)
                    // The header action's third argument is true exactly when the photo holder's
                    // value is null. The own-photo card below gets the same flag.
                    c1.s5_2.h(onHeaderAction, null, (photo.value as String?) == null, null, null, ComposableSingletons.pickPhotoLabel, composer, 1572864, 58)
                    composer.p(true)
                    // The card fills the full width (fraction 1.0) and carries the tag
                    // "battery-own-photo".
                    val cardModifier = y2.i0_2.v(e0.c2_2.e(modifier, 1.0f), "battery-own-photo")
                    val cardShape = m0.e_2.a(20f)
                    val horizontalPadding = 16f
                    // Padding is 16 horizontal and 14 vertical, given as start, top, end, bottom.
                    val cardPadding = e0.t1_2(horizontalPadding, spacing, horizontalPadding, spacing)
                    Cards.actionCard(cardModifier, null, null, cardShape, onOwnPhoto, (photo.value as String?) == null, 0L, cardPadding, ComposableSingletons.ownPhotoCardContent, composer,
                            113246214, 70)
                    c1.y8_2.b(me.r9_2.a(R.string.battery_our_wallpapers, composer), null, 0L, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, (composer.j(typography) as c1.r9_2).h, composer, 0, 0, 131070)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val onClose = secondary as () -> Unit
                val viewModel = primary as AppViewModel
                val filterState = tertiary as h1.y0_2
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The sheet fills the width, is wrapped by the y.o_2 modifier built from a
                    // value y.o_2.u reads from the composer with the flag true, and gets 20
                    // padding before the final e0.c_2.J wrap.
                    val sheetModifier = e0.c_2.J(e0.c_2.z(y.o_2.v(e0.c2_2.e(modifier, 1.0f), y.o_2.u(composer), true), 20f), e0.c_2.i)
                    val columnPolicy = e0.x_2.a(e0.i_2.g(14f), x1.b_2.M, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = x1.a_2.c(composer, sheetModifier)
                    val createNode = x2.g.b
                    // sheet column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = x2.g.e
                    h1.q_2.L(composer, columnLocals, setLocals)
                    val setHash = x2.g.g
                    h1.q_2.L(composer, columnHash, setHash)
                    val onHash = x2.g.h
                    h1.q_2.H(composer, onHash)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, columnModifier, setModifier)
                    Sheets.header(me.r9_2.a(R.string.catalog_filters, composer), onClose, null, null, composer, 0, 12)
                    // The categories and colors titles come from Localized.string keys, while the
                    // filter and collections titles use R.string resources.
                    val categoriesTitle = Localized.string("categories", emptyArray<xm.l_2>(), composer)
                    val sectionWeight = m3.u_2.I
                    c1.y8_2.b(categoriesTitle, null, 0L, 0L, sectionWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                            262078)
                    val chipSpacing = 8f
                    val chipArrangement = e0.i_2.g(chipSpacing)
                    // The FilterChipRow index picks the chip set: 0 for categories, 1 for
                    // collections and 2 for colors. All three share `filterState` and `viewModel`.
                    val categoryChips = r1.i_2.d(-1391386245, FilterChipRow(0, filterState, viewModel), composer)
                    e0.c_2.c(null, chipArrangement, null, null, 0, 0, categoryChips, composer, 1572912, 61)
                    c1.y8_2.b(me.r9_2.a(R.string.gallery_collections, composer), null, 0L, 0L, sectionWeight, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 1572864, 0, 262078)
                    e0.c_2.c(null, e0.i_2.g(chipSpacing), null, null, 0, 0, r1.i_2.d(1704582116, FilterChipRow(1, filterState, viewModel), composer),
                            composer, 1572912, 61)
                    // The progress bar appears only while FilterState.isLoading is true, and it
                    // sits between the collections row and the clear button.
                    if ((filterState.value as FilterState).isLoading) {
                        composer.b0(1118494864)
                        c1.q5_2.c(e0.c2_2.e(modifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                    } else {
                        composer.b0(313648546)
                    }
                    composer.p(false)
                    // The clear button appears only when activeFilter is non-null.
                    if ((filterState.value as FilterState).activeFilter != null) {
                        composer.b0(1118497669)
                        val viewModelChanged = composer.h(viewModel)
                        // P() reads the stored callback. A new ViewModelAction is built and stored
                        // with m0 only when the view model changed or nothing is stored yet.
                        // Otherwise the stored instance is reused.
                        var onClear = composer.P()
                        if (viewModelChanged || onClear === empty) {
                            onClear = ViewModelAction(viewModel, 9)
                            composer.m0(onClear)
                        }
                        c1.s5_2.n(onClear as () -> Unit, null, false, null, null, null, ComposableSingletons.clearFilterLabel, composer, 805306368, 510)
                    } else {
                        composer.b0(313755682)
                    }
                    composer.p(false)
                    c1.y8_2.b(Localized.string("colors", emptyArray<xm.l_2>(), composer), null, 0L, 0L, sectionWeight, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 1572864, 0, 262078)
                    e0.c_2.c(null, e0.i_2.g(chipSpacing), null, null, 0, 0, r1.i_2.d(369208387, FilterChipRow(2, filterState, viewModel), composer),
                            composer, 1572912, 61)
                    val rowPolicy = e0.x1_2.a(e0.i_2.a, x1.b_2.J, composer, 0)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = x1.a_2.c(composer, modifier)
                    // button row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, rowLocals, setLocals)
                    NodeHelpers.setCompositeKeyHash(rowHash, composer, setHash, composer, onHash)
                    h1.q_2.L(composer, rowModifier, setModifier)
                    val viewModelChanged = composer.h(viewModel)
                    var onReset = composer.P()
                    if (viewModelChanged || onReset === empty) {
                        // Reset uses ViewModelAction code 10 and clear uses code 9. Both read
                        // their callbacks through the same cache check.
                        onReset = ViewModelAction(viewModel, 10)
                        composer.m0(onReset)
                    }
                    c1.s5_2.n(onReset as () -> Unit, null, false, null, null, null, ComposableSingletons.resetFiltersLabel, composer, 805306368, 510)
                    // Apply does no work of its own: it just calls `onClose`.
                    c1.s5_2.n(onClose, null, false, null, null, null, ComposableSingletons.applyFiltersLabel, composer, 805306368, 510)
                    // These two p(true) calls end the button row and then the sheet column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            3 -> {
                val onShowInfo = secondary as () -> Unit
                val credit = primary as WallpaperCredit
                val onOpenLink = tertiary as (String) -> Unit
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The info button is always shown. The second button appears only when
                    // credit.link is non-null.
                    c1.s5_2.n(onShowInfo, null, false, null, null, null, ComposableSingletons.infoLabel, composer, 805306368, 510)
                    val link = credit.link
                    if (link == null) {
                        composer.b0(-107312234)
                    } else {
                        composer.b0(-107312233)
                        // The callback is rebuilt when onShowInfo, onOpenLink or the link changes.
                        // The smart-cast non-null `link` is stored in ClickAction 24.
                        val argsChanged = composer.f(onShowInfo) or composer.f(onOpenLink) or composer.f(link)
                        var onClick = composer.P()
                        if (argsChanged || onClick === empty) {
                            onClick = ClickAction(24, onShowInfo, onOpenLink, link)
                            composer.m0(onClick)
                        }
                        c1.s5_2.b(onClick as () -> Unit, null, false, null, null, null, null, null,
                                r1.i_2.d(-2066819296, ContentLambda(credit, 10), composer), composer, 805306368, 510)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
            }
            4 -> {
                val state = primary as UiState
                val collectionState = secondary as h1.y0_2
                val viewModel = tertiary as AppViewModel
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The chip counts as selected when the state has no collection set.
                    val selected = state.collection == null
                    val shape = m0.e_2.a
                    val chipModifier = y2.i0_2.v(modifier, "collection-meta")
                    val argsChanged = composer.f(state) or composer.f(collectionState) or composer.h(viewModel)
                    var onClick = composer.P()
                    if (argsChanged || onClick === empty) {
                        // ClickAction 28 captures the state, the view model and the collection
                        // holder. It is rebuilt whenever any of them changes.
                        onClick = ClickAction(28, state, viewModel, collectionState)
                        composer.m0(onClick)
                    }
                    c1.m1_2.d(selected, onClick as () -> Unit, r1.i_2.d(294451381, CollectionChipLabel(state, 2), composer), chipModifier, false, null, ComposableSingletons.collectionChipIcon,
                            shape, null, null, null, composer, 1576320, 3888)
                } else {
                    composer.V()
                }
            }
            5 -> {
                val categories = primary as h1.o2_2
                val state = secondary as UiState
                val viewModel = tertiary as AppViewModel
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // If the holder's value is null, the loop runs over an empty list and no chips
                    // are drawn.
                    val value = categories.value as List<Category>?
                    for (category in value ?: emptyList()) {
                        // A chip is selected when its category id appears in
                        // state.selectedCategories.
                        val selected = state.selectedCategories.contains(category.id)
                        val argsChanged = composer.h(viewModel) or composer.f(category)
                        var onClick = composer.P()
                        if (argsChanged || onClick === empty) {
                            // Each category gets its own cached CategoryToggleAction, keyed by the
                            // view model and that category.
                            onClick = CategoryToggleAction(viewModel, category, 4)
                            composer.m0(onClick)
                        }
                        c1.m1_2.d(selected, onClick as () -> Unit, r1.i_2.d(1736551442, CategoryChipLabel(category, 5), composer), null, false,
                                null, null, m0.e_2.a, null, null, null, composer, 384, 3960)
                    }
                } else {
                    composer.V()
                }
            }
            6 -> {
                val state = primary as UiState
                val onUnlock = secondary as () -> Unit
                val viewModel = tertiary as AppViewModel
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val themeTitle = Localized.string("select_theme", emptyArray<xm.l_2>(), composer)
                    val typography = c1.s9_2.a
                    c1.y8_2.b(themeTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.j(typography) as c1.r9_2).h,
                            composer, 0, 0, 131070)
                    Cards.optionsGroup(r1.i_2.d(-637231682, ThemeOptions(3, state, viewModel), composer), composer, 6)
                    c1.y8_2.b(Localized.string("accent_colors", emptyArray<xm.l_2>(), composer), null, 0L, 0L, null, 0L, null, null, 0L,
                            0, false, 0, 0, (composer.j(typography) as c1.r9_2).h, composer, 0, 0, 131070)
                    // Premium status is checked against the current wall-clock time on each run of
                    // this body, so the unlock button and the accent options follow subscription
                    // expiry.
                    val isPremium = state.subscription.isActiveAt(System.currentTimeMillis())
                    if (!isPremium) {
                        composer.b0(496064504)
                        c1.s5_2.n(onUnlock, null, false, null, null, null, ComposableSingletons.unlockLabel, composer, 805306368, 510)
                    } else {
                        composer.b0(-1801814781)
                    }
                    composer.p(false)
                    // AccentColorOptions receives isPremium and onUnlock, so the accent options
                    // see the same premium status that decided whether the unlock button is shown.
                    Cards.optionsGroup(r1.i_2.d(630873767, AccentColorOptions(state, isPremium, viewModel, onUnlock, 6), composer), composer, 6)
                } else {
                    composer.V()
                }
            }
            else -> {
                val details = primary as WallpaperDetails
                val onSearch = secondary as () -> Unit
                val viewModel = tertiary as AppViewModel
                // Only this branch reads `p1`, and it casts it to e0.t0_2.
                val scope = p1 as e0.t0_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                // When bits 6 are clear, 4 is added if composer.f(scope) is true and 2 if it is
                // false. For example, changed = 0 with f true becomes 4, and 0x13 & 4 = 4 is not
                // 18, so the body runs. With changed = 0x12, the scope bits are already set and
                // 0x12 & 0x13 = 18, so the second argument is false.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.f(scope)) 2 else 4
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    composer.b0(-972159536)
                    // Tags are split on commas, trimmed, and blank entries and the literal "null"
                    // are dropped. For example, "sky, , null,sea" gives ["sky", "sea"].
                    val tags = details.tags.split(',').map { it.trim() }.filter { !it.isBlank() && it != "null" }
                    for (tag in tags) {
                        // Each tag chip's callback is cached per position and rebuilt when
                        // onSearch, the view model, the tag or the details change. Mode 0 marks it
                        // as a tag.
                        val argsChanged = composer.f(onSearch) or composer.h(viewModel) or composer.f(tag) or composer.f(details)
                        var onClick = composer.P()
                        if (argsChanged || onClick === empty) {
                            onClick = KeywordAction(onSearch, viewModel, tag, details, 0)
                            composer.m0(onClick)
                        }
                        c1.m1_2.g(onClick as () -> Unit, r1.i_2.d(-1697917891, ChipText(tag, 12), composer), null, false, null,
                                m0.e_2.a, null, null, null, composer, 48, 988)
                    }
                    composer.p(false)
                    // Colors are split and trimmed the same way, but only blank entries are
                    // dropped. For example, "red, ,blue" gives ["red", "blue"].
                    val colors = details.colors.split(',').map { it.trim() }.filter { !it.isBlank() }
                    for (color in colors) {
                        val shape = m0.e_2.a
                        val argsChanged = composer.f(onSearch) or composer.h(viewModel) or composer.f(color) or composer.f(details)
                        var onClick = composer.P()
                        if (argsChanged || onClick === empty) {
                            // Mode 1 marks the KeywordAction as a color, so the same action type
                            // serves both chip lists.
                            onClick = KeywordAction(onSearch, viewModel, color, details, 1)
                            composer.m0(onClick)
                        }
                        // Besides the ChipText label, each color chip gets a second ChipText built
                        // from the scope and the color string.
                        c1.m1_2.g(onClick as () -> Unit, r1.i_2.d(-1436148506, ChipText(color, 13), composer), null, false,
                                r1.i_2.d(-1416957207, ChipText(scope, color), composer), shape, null, null, null, composer, 24624, 972)
                    }
                } else {
                    composer.V()
                }
            }
        }
        // Every branch returns Unit, including the branches that only call composer.V().
        return Unit
    }
}
