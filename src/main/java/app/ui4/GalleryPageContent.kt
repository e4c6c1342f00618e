/*
 * Content lambda for one pager page of the wallpaper gallery. It takes a page index and draws that
 * wallpaper as a video, a zoomable image or a plain image, then adds a pending overlay and a
 * status overlay. The starting transform comes from the screen's saved values for the active page,
 * from savedTransforms for other pages, or from the wallpaper's own focus point. A pointer handler
 * bound to selectedPageState is attached to the page's box. The page's video and status overlays
 * are shown only when it is the current page.
 */
package app.ui4

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import input.PointerHandlers
import model.ImageFrame
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R
import kotlin.math.abs

class GalleryPageContent(
    val pages: List<Wallpaper>,
    val pagerState: j0.c_2,
    val activePage: Wallpaper,
    val screenState: ScreenState,
    val selectedPageState: h1.y0_2,
    val horizontalPadding: Float,
    val toolbarVisible: h1.y0_2,
    val layoutStyle: h1.e1_2,
) : mn.g {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The index comes from the pager and selects the item in pages, so pages must cover every
        // index the pager asks for.
        val index = p2 as Int
        val composer = p3 as h1.h0_2
        val wallpaper = pages[index]
        // A page counts as current only when it matches pagerState.o() and pagerState.k.a() is
        // false. During that state no page is current.
        val isCurrent = index == pagerState.o() && !pagerState.k.a()
        val gestureKey = wallpaper.id
        val lightingMode = wallpaper.isLive
        // For example, the active page always takes screenState's saved focus, zoom, pan and
        // rotation. Another page with nothing in savedTransforms starts at its own focus, or
        // 0.5/0.5 when that is null.
        val initialTransform = if (gestureKey == activePage.id) {
            WallpaperTransform(
                screenState.savedFocusX,
                screenState.savedFocusY,
                screenState.savedZoom,
                screenState.savedPanX,
                screenState.savedPanY,
                screenState.savedRotation,
            )
        } else {
            screenState.savedTransforms[gestureKey] ?: WallpaperTransform(
                wallpaper.focusX ?: 0.5f,
                wallpaper.focusY ?: 0.5f,
            )
        }
        val fillMaxSize = e0.c2_2.c
        // The tag includes the wallpaper id, e.g. "wallpaper-page-42", so each page's box can be
        // found separately.
        val taggedModifier = y2.i0_2.v(fillMaxSize, "wallpaper-page-$gestureKey")
        val selectionChanged = composer.f(selectedPageState)
        var pointerHandler = composer.P()
        val empty = h1.k.a
        // A new PointerHandlers is built and stored through m0 only when composer.f reports that
        // selectedPageState changed, or when composer.P() returned the h1.k.a marker. Otherwise
        // the handler from the earlier pass is reused.
        if (selectionChanged || pointerHandler === empty) {
            pointerHandler = PointerHandlers(selectedPageState, 9)
            composer.m0(pointerHandler)
        }
        val gestureModifier = r2.i0_2.a(taggedModifier, gestureKey, pointerHandler as PointerInputEventHandler)

        // Box node holding the page content
        val boxPolicy = e0.p_2.d(x1.b_2.a, false)
        val keyHash = composer.T.hashCode()
        val locals = composer.l()
        val materialized = x1.a_2.c(composer, gestureModifier)
        val nodeFactory = x2.g.b
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        h1.q_2.L(composer, boxPolicy, x2.g.f)
        h1.q_2.L(composer, locals, x2.g.e)
        h1.q_2.L(composer, keyHash, x2.g.g)
        h1.q_2.H(composer, x2.g.h)
        h1.q_2.L(composer, materialized, x2.g.d)

        val description = me.r9_2.b(R.string.gallery_preview, arrayOf<Any?>(wallpaper.title), composer)
        val padding = horizontalPadding
        val paddedModifier = e0.c_2.j(fillMaxSize, padding)
        val center = x1.b_2.e
        val contentModifier = e0.u_2.a.a(paddedModifier, center)
        // The video is dropped unless the wallpaper is live and current. A live wallpaper with a
        // videoUrl that is not current therefore falls through to the zoomable image, while a
        // non-live one shows the plain image.
        var videoUrl = wallpaper.videoUrl
        if (videoUrl == null || !lightingMode || !isCurrent) {
            videoUrl = null
        }
        if (videoUrl != null) {
            composer.b0(-1597877780)
            // The last two state-based arguments are negated, so the preview gets the opposite of
            // the toolbar-visible and page-selected flags.
            WallpaperViews.VideoPreview(
                videoUrl,
                wallpaper.thumbnail,
                padding,
                contentModifier,
                !(toolbarVisible.value as Boolean),
                !(selectedPageState.value as Boolean),
                116,
                false,
                composer,
                1572864,
                128,
            )
            composer.p(false)
        } else if (lightingMode) {
            composer.b0(-1597871132)
            val imageUrl = wallpaper.imageUrl()
            val descriptionChanged = composer.f(description)
            var semantics = composer.P()
            if (descriptionChanged || semantics === empty) {
                semantics = SemanticsBlocks(description, 11)
                composer.m0(semantics)
            }
            WallpaperViews.ZoomableImage(
                imageUrl,
                padding,
                f3.q_2.a(contentModifier, false, semantics as mn.c_2),
                initialTransform.focusX,
                initialTransform.focusY,
                initialTransform.zoom,
                initialTransform.panX,
                initialTransform.panY,
                null,
                2048,
                wallpaper.placeholder,
                null,
                null,
                composer,
                805306368,
                0,
                6400,
            )
            composer.p(false)
        } else {
            composer.b0(-1597861296)
            // The boolean after isCurrent is true only for the current page and its direct
            // neighbours. With the pager at 5, indexes 4 and 6 pass and 3 does not. Only this
            // branch receives the saved rotation.
            WallpaperViews.WallpaperImage(
                wallpaper,
                ImageFrame(
                    padding,
                    initialTransform.focusX,
                    initialTransform.focusY,
                    initialTransform.zoom,
                    initialTransform.panX,
                    initialTransform.panY,
                    initialTransform.rotation,
                ),
                contentModifier,
                isCurrent,
                abs(index - pagerState.o()) <= 1,
                composer,
                0,
            )
            composer.p(false)
        }
        // The pending overlay is drawn over any of the three renderers, whether or not the page is
        // current.
        if (screenState.isPending(wallpaper)) {
            composer.b0(-1597847230)
            GalleryWidgets.PendingOverlay(contentModifier, composer, 0)
        } else {
            composer.b0(2006371293)
        }
        composer.p(false)
        // layoutStyle.h() value 1 shows the progress overlay and 2 the done overlay. Any other
        // value draws nothing extra, and non-current pages never show either overlay.
        if (isCurrent) {
            composer.b0(2006407160)
            val status = layoutStyle.h()
            if (status != 1) {
                if (status != 2) {
                    composer.b0(-1597838775)
                    composer.p(false)
                } else {
                    composer.b0(-1597840730)
                    StatusOverlays.DoneOverlay(contentModifier, composer, 0)
                    composer.p(false)
                }
            } else {
                composer.b0(-1597843256)
                StatusOverlays.ProgressOverlay(contentModifier, composer, 0)
                composer.p(false)
            }
            composer.p(false)
        } else {
            composer.b0(2006627229)
            composer.p(false)
        }
        composer.p(true)
        return xm.b0_2.a
    }
}
