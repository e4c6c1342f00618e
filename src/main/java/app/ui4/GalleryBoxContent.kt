/*
 * Content lambda that lays out one wallpaper's detail page in one of two shapes, chosen by isWide.
 * It first wraps the action buttons and the preview pane as reusable content, then emits nested
 * layout nodes into the composer and invokes that content inside them. The wide shape places the
 * preview beside a column whose inner scrollable part holds the title and actions, followed by
 * bottomBar. The narrow shape stacks title, preview and actions. selectionState goes to both the
 * actions and the preview, so both read and write one shared selection.
 */
package app.ui4

import app.wallpaper5.Wallpaper
import model.WallpaperDetails

class GalleryBoxContent(
    val isWide: Boolean,
    val pageItem: WallpaperDetails,
    val showPreview: Boolean,
    val viewModel: WallpaperCatalogViewModel,
    val selectionState: h1.y0_2<Boolean>,
    val wallpaperItem: Wallpaper,
    val contentPadding: Float,
    val bottomBar: r1.d_2,
    val title: String,
    val subtitle: String,
) : mn.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h1.h0_2
        val changed = p3 as Int
        val centerHorizontally = x1.b_2.N
        // The low bit of changed, and whether its 0x11 bits differ from 16, are passed to
        // composer.S. Layout is emitted only when that returns true. Otherwise the else branch
        // calls composer.V and nothing is laid out.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // actions and preview are built once, before the branch, so both layouts invoke
            // identical content. Only their position and modifiers differ.
            val actions = r1.i_2.d(
                1858739879,
                ActionButtonsContent(pageItem, showPreview, viewModel, selectionState),
                composer,
            )
            val preview = r1.i_2.d(
                1040663614,
                PreviewPaneContent(wallpaperItem, contentPadding, pageItem, viewModel, selectionState, 0),
                composer,
            )
            // isWide alone picks the branch. Each branch opens its own group key, so switching
            // shape replaces the layout rather than reusing the other branch's nodes.
            if (isWide) {
                composer.b0(-1411775166)
                // Row: preview on the left, scrollable details on the right
                val fillMaxSize = e0.c2_2.c
                val centerVertically = x1.b_2.K
                val rowPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 48)
                // Every layout node here is emitted by the same steps. Read the key hash, locals
                // and materialized modifier, then write policy, locals, key hash, modifier hash
                // and modifier through the x2.g setters in this fixed order. The inner columns
                // below repeat this, with NodeUpdates.setCompositeKeyHash covering the key-hash
                // and modifier-hash writes.
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = x1.a_2.c(composer, fillMaxSize)
                val nodeFactory = x2.g.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = x2.g.f
                h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                val setLocals = x2.g.e
                h1.q_2.L(composer, locals, setLocals)
                val setKeyHash = x2.g.g
                h1.q_2.L(composer, keyHash, setKeyHash)
                val setModifierHash = x2.g.h
                h1.q_2.H(composer, setModifierHash)
                val setModifier = x2.g.d
                h1.q_2.L(composer, materialized, setModifier)
                // The preview is the row's first child, so it sits on the left.
                preview.invoke(e0.c_2.B(e0.c2_2.c(e0.z1_2.a(1.0f), 1.0f), 0.0f, 12, 1), composer, 48)

                // The details column is the row's second child, after the preview.
                val columnModifier = e0.c2_2.c(e0.z1_2.a(1.0f), 1.0f)
                val top = e0.i_2.c
                val columnPolicy = e0.x_2.a(top, centerHorizontally, composer, 48)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = x1.a_2.c(composer, columnModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                h1.q_2.L(composer, columnLocals, setLocals)
                NodeUpdates.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, setModifierHash)
                h1.q_2.L(composer, columnMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }

                // Title and actions are emitted under this scroll modifier. bottomBar is invoked
                // only after the composer.p(true) that follows them.
                val scrollModifier = y.o_2.v(e0.k1_2(1.0f, true), y.o_2.u(composer), true)
                val scrollPolicy = e0.x_2.a(top, centerHorizontally, composer, 48)
                val scrollKeyHash = composer.T.hashCode()
                val scrollLocals = composer.l()
                val scrollMaterialized = x1.a_2.c(composer, scrollModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, scrollPolicy, setMeasurePolicy)
                h1.q_2.L(composer, scrollLocals, setLocals)
                NodeUpdates.setCompositeKeyHash(scrollKeyHash, composer, setKeyHash, composer, setModifierHash)
                h1.q_2.L(composer, scrollMaterialized, setModifier)
                // The third argument is true here and false in the narrow branch, so the title
                // block can differ between the two shapes.
                GalleryWidgets.TitleBlock(title, subtitle, true, composer, 384, 0)
                actions.invoke(composer, 6)
                composer.p(true)
                bottomBar.invoke(composer, 6)
                a0.h_2.o(composer, true, true, false)
            } else {
                // The narrow shape never invokes bottomBar, and the title comes before the preview
                // rather than beside it.
                composer.b0(-1411754502)
                // Single column: title, preview, actions
                val fillMaxSize = e0.c2_2.c
                val columnPolicy = e0.x_2.a(e0.i_2.c, centerHorizontally, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = x1.a_2.c(composer, fillMaxSize)
                val nodeFactory = x2.g.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, columnPolicy, x2.g.f)
                h1.q_2.L(composer, locals, x2.g.e)
                h1.q_2.L(composer, keyHash, x2.g.g)
                h1.q_2.H(composer, x2.g.h)
                h1.q_2.L(composer, materialized, x2.g.d)
                GalleryWidgets.TitleBlock(title, subtitle, false, composer, 0, 4)
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                // The preview sits between the title and the actions, and the actions come last,
                // as in the wide shape.
                preview.invoke(e0.c_2.B(e0.c2_2.e(e0.k1_2(1.0f, true), 1.0f), 0.0f, 8, 1), composer, 48)
                actions.invoke(composer, 6)
                composer.p(true)
                composer.p(false)
            }
        } else {
            composer.V()
        }
        return xm.b0_2.a
    }
}
