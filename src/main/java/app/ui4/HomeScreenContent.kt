/*
 * Holds the captured values for two composable bodies in one class, and invoke chooses between
 * them by the mode its constructor set. Several fields change meaning with the mode, so each body
 * casts them back to the types its constructor took. Both bodies widen the changed bits and run or
 * skip through composer.S. Each reuses any callback that P returns unless an input check is true
 * or P returned h1.k.a, in which case it stores a new one with m0.
 */
package app.ui4

import app.wallpaper5.Wallpaper

// Content lambdas of the browse screen: mode 0 fills the pull-to-refresh box,
// mode 1 the wallpaper grid inside BoxWithConstraints.
class HomeScreenContent : (Any?, Any?, Any?) -> Any {
    /**
     * Any value other than 0 sends invoke to the grid body.
     */
    val mode: Int
    /**
     * Typed Any because it is a g0.x_2 in mode 0 and an ArrayList<Wallpaper> in mode 1; casting it
     * in the wrong mode throws ClassCastException.
     */
    val listSource: Any
    val viewModel: WallpaperCatalogViewModel
    val selection: Any?
    val itemSize: Float
    /**
     * Mode 0 uses it to pick the bottom padding; mode 1 passes its negation to the grid as
     * showDetails.
     */
    val refreshing: Boolean
    val enabled: Boolean
    /**
     * Mode 0 passes it to the menu callback; mode 1 reads its value as CatalogUiState for the
     * loading flag.
     */
    val uiState: h1.y0_2
    val auxState: Any

    // Pull-to-refresh content: the home list plus the floating buttons.
    constructor(
        refreshing: Boolean,
        lazyListState: g0.x_2,
        enabled: Boolean,
        viewModel: WallpaperCatalogViewModel,
        homeData: BrowseHomeData,
        homeActions: BrowseHomeActions,
        itemSize: Float,
        uiState: h1.y0_2,
    ) {
        this.mode = 0
        this.refreshing = refreshing
        this.listSource = lazyListState
        this.enabled = enabled
        this.viewModel = viewModel
        this.selection = homeData
        this.auxState = homeActions
        this.itemSize = itemSize
        this.uiState = uiState
    }

    // Grid content: the wallpaper grid or, while loading or empty, the placeholder.
    constructor(
        wallpapers: ArrayList<Wallpaper>,
        viewModel: WallpaperCatalogViewModel,
        selected: Wallpaper?,
        itemSize: Float,
        refreshing: Boolean,
        enabled: Boolean,
        uiState: h1.y0_2,
        overlayState: h1.y0_2,
    ) {
        this.mode = 1
        this.listSource = wallpapers
        this.viewModel = viewModel
        this.selection = selected
        this.itemSize = itemSize
        this.refreshing = refreshing
        this.enabled = enabled
        this.uiState = uiState
        this.auxState = overlayState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // p2 and p3 are cast to the composer and the changed bits for both bodies, while p1 goes
        // on as Any? and is cast to each body's scope type.
        return if (this.mode == 0) {
            this.pullToRefreshContent(p1, p2 as h1.h0_2, p3 as Int)
        } else {
            this.boxWithConstraintsContent(p1, p2 as h1.h0_2, p3 as Int)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun pullToRefreshContent(
        scope: Any?,
        composer: h1.h0_2,
        changed: Int,
    ): Any {
        val lazyListState = listSource as g0.x_2
        val homeData = selection as BrowseHomeData
        val homeActions = auxState as BrowseHomeActions
        val boxScope = scope as e0.t_2
        var dirty = changed
        // If bits 2 and 4 of changed are both clear, one of them is set from composer.f(boxScope):
        // 4 when it returns true, else 2. So changed 0 with f false gives dirty 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(boxScope)) 4 else 2
        }
        // 0x13 keeps bits 1, 2 and 16, and the second argument is false only when exactly 2 and 16
        // remain: dirty 2 gives 2 (true), while dirty 18 gives 18 (false). A false result from S
        // leads to V instead of the body.
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = y2.i0_2.v(e0.c2_2.c, "browse-home")
            val topInset = (composer.j(LocalTopInset) as u3.f_2).a
            val bottomPadding: Float
            // Each branch is bracketed by b0 with its own key and p(false), so the two padding
            // paths never share a key; the non-refreshing path uses a fixed 24.
            if (this.refreshing) {
                composer.b0(-850469866)
                bottomPadding = navigationBarBottomPadding(composer)
                composer.p(false)
            } else {
                composer.b0(-850469111)
                composer.p(false)
                bottomPadding = 24f
            }
            // Start and end are 0, and top is the LocalTopInset value, so the list begins below
            // that inset.
            val contentPadding = e0.c_2.g(0.0f, topInset, 0.0f, bottomPadding, 5)
            val arrangement = e0.i_2.g(26f)
            val enabled = this.enabled
            val viewModel = this.viewModel
            val itemSize = this.itemSize
            // Kotlin's or on Booleans evaluates both sides, so every check runs on each pass;
            // BrowseHomeItems is rebuilt if any check is true or P returned h1.k.a.
            val invalid = composer.g(enabled) or composer.h(viewModel) or composer.f(homeData) or
                composer.f(homeActions) or composer.c(itemSize)
            var content = composer.P()
            val empty = h1.k.a
            if (invalid || content == empty) {
                val items = BrowseHomeItems(homeData, enabled, viewModel, homeActions, itemSize)
                composer.m0(items)
                content = items
            }
            ne.p0_2.a(
                modifier, lazyListState, contentPadding, arrangement, null, null, false, null,
                content as (Any?) -> Any?, composer, 24582, 488,
            )
            val alignment = x1.b_2.c
            val alignedModifier = boxScope.a(x1.n_2.a, alignment)
            val buttonsTopInset = (composer.j(LocalTopInset) as u3.f_2).a
            val edge = 20f
            // The row sits at the top inset, read again here, plus 20; with an inset of 24 its top
            // value is 44, and 20 is also passed as the third value.
            val buttonsModifier = e0.c_2.D(alignedModifier, 0.0f, buttonsTopInset + edge, edge, 0.0f, 9)
            val rowPolicy = e0.x1_2.a(e0.i_2.g(8f), x1.b_2.J, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = x1.a_2.c(composer, buttonsModifier)
            val factory = x2.g.b
            // The two buttons are emitted between f0 and the closing p(true); composer.S picks
            // k(factory) over p0 before the row policy, locals, key hash and modifier are passed
            // to q_2.L and H.
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, rowPolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, materialized, x2.g.d)
            val viewModelChanged = composer.h(viewModel)
            var browseClick = composer.P()
            // Rebuilt only when h(viewModel) is true or P returned h1.k.a; action 0 calls
            // openPrimaryBrowse with no selection.
            if (viewModelChanged || browseClick == empty) {
                browseClick = HomeActionCallback(viewModel, 0)
                composer.m0(browseClick)
            }
            homeIconButton(browseClick as () -> Any?, null, 0.0f, false, 0L, HomeScreenIcons.browseIcon, composer, 196608, 30)
            val menuState = this.uiState
            val menuStateChanged = composer.f(menuState)
            var menuClick = composer.P()
            if (menuStateChanged || menuClick == empty) {
                menuClick = c1.f9_2(menuState, 15)
                composer.m0(menuClick)
            }
            homeIconButton(menuClick as () -> Any?, null, 0.0f, false, 0L, HomeScreenIcons.menuIcon, composer, 196608, 30)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun boxWithConstraintsContent(
        scope: Any?,
        composer: h1.h0_2,
        changed: Int,
    ): Any {
        val wallpapers = listSource as ArrayList<Wallpaper>
        val selected = selection as Wallpaper?
        val overlayState = auxState as h1.y0_2
        val boxScope = scope as e0.w_2
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(boxScope)) 4 else 2
        }
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val state: h1.o2_2 = this.uiState
            val loading = (state.value as CatalogUiState).loading
            val viewModel = this.viewModel
            val empty = h1.k.a
            // The grid needs both not loading and a non-empty list. Loading with items still
            // present shows the placeholder, and so does an empty list after loading.
            if (!loading && !wallpapers.isEmpty()) {
                composer.b0(-1645763807)
                val wallpaperIds = wallpapers.map { wallpaper -> wallpaper.id }
                composer.Z(85671549, wallpaperIds)
                val selectedId = selected?.id
                val maxWidth = boxScope.b()
                val showDetails = !this.refreshing
                val controller = viewModel.onboardingController
                val controllerChanged = composer.h(controller)
                var chooseWallpaper = composer.P()
                if (controllerChanged || chooseWallpaper == empty) {
                    chooseWallpaper = controller::chooseWallpaper
                    composer.m0(chooseWallpaper)
                }
                val onChoose = chooseWallpaper as (Any?) -> Any?
                var overlayCallback = composer.P()
                // This callback has no input check, so it is rebuilt only when P returns h1.k.a,
                // and it keeps the overlayState it captured at that time.
                if (overlayCallback == empty) {
                    overlayCallback = a0.c1_2(overlayState, 27)
                    composer.m0(overlayCallback)
                }
                val onOverlay = overlayCallback as (Any?) -> Any?
                val viewModelChanged = composer.h(viewModel)
                val enabled = this.enabled
                // GridEndAction captures both the view model and enabled, so a true check on
                // either one rebuilds it.
                val invalid = viewModelChanged or composer.g(enabled)
                var gridEnd = composer.P()
                if (invalid || gridEnd == empty) {
                    gridEnd = GridEndAction(viewModel, enabled, 4)
                    composer.m0(gridEnd)
                }
                val onGridEnd = gridEnd as () -> Any?
                val onItem = GridItemAction(viewModel, 1)
                wallpaperGrid(
                    wallpapers, selectedId, this.itemSize, maxWidth, showDetails, onChoose, onOverlay, null,
                    onGridEnd, onItem, composer, 1572864, 128,
                )
                composer.p(false)
                composer.p(false)
            } else {
                composer.b0(85667665)
                val loadingNow = (state.value as CatalogUiState).loading
                val controller = viewModel.onboardingController
                val controllerChanged = composer.h(controller)
                var reload = composer.P()
                if (controllerChanged || reload == empty) {
                    reload = controller::reload
                    composer.m0(reload)
                }
                catalogEmptyState(384, composer, reload as () -> Any?, e0.c2_2.c, loadingNow)
                composer.p(false)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
