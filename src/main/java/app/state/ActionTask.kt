/*
 * Bundles many small UI callbacks into one Function0 class: the constructor stores a branch number
 * and two untyped arguments, and invoke casts the arguments to whatever the chosen branch expects
 * and then runs that branch. Most branches forward to an editor, view model, sheet or callback and
 * return Unit. Kind 0 returns a d2.b_2 built from a packed Long, kind 18 returns a ratio, and
 * kinds 20 and 23 return Booleans. Several branches update a shared state object by re-reading its
 * value and retrying a copy until the i call accepts it, then persist through commit or save.
 */
package app.state

import android.content.Context
import android.content.Intent
import app.ui3.PageCursor
import browse.Tag
import core.ActionGuard
import core.ApplyMode
import core.AssetRef
import core.Category
import core.FontOption
import core.Item
import core.Layer
import core.MediaActions
import core.Preset
import core.RefreshState
import core.ScreenTarget
import core.SelectionState
import core.Settings
import core.SheetController
import core.Shortcut
import core.Style
import editor.ApplyState
import editor.CreationEditor
import editor.CreationUiState
import editor.Frequency
import editor.HomeState
import editor.MainViewModel
import editor.WidgetTarget
import editor.openUrl
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import media.MediaFile

/**
 * Nothing is checked at construction: a kind paired with arguments of the wrong type fails with
 * ClassCastException only when invoke runs, and any kind without its own branch, negatives
 * included, falls through to the MediaActions branch.
 */
class ActionTask(val kind: Int, val arg1: Any?, val arg2: Any?) : Function0<Any> {
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val manager = arg1 as TextSelectionManager
                val size = ((arg2 as h1.y0_2).value as u3.l_2).a
                // The result keeps its initial value unless a drag position, non-empty visible
                // text, a dragging handle, a field state with a layout and layout text are all
                // present and the distance check below passes.
                val dragPosition = manager.dragPosition()
                // both coordinates NaN
                var result = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val text = manager.visibleText()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.draggingHandle.value as n0.c0_2?
                        if (handle != null) {
                            val selection = manager.fieldValue().b
                            // Ordinals 0 and 1 read the offset from the high 32 bits of the packed
                            // selection and ordinal 2 from the low 32 bits; a selection packed as
                            // 3 high and 7 low gives 3 for ordinal 0 and 7 for ordinal 2.
                            val offset = when (handle.ordinal) {
                                0, 1 -> selection shr 32
                                2 -> selection and 0xffffffffL
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                            val fieldState = manager.fieldState
                            if (fieldState != null) {
                                val layout = fieldState.d()
                                if (layout != null) {
                                    val current = manager.fieldState
                                    if (current != null) {
                                        val layoutText = current.a.a
                                        if (layoutText != null) {
                                            // The offset goes through offsetMapping and is passed
                                            // with the bounds 0 and the layout text length, so the
                                            // line lookup works on the layout's text rather than
                                            // the raw field value.
                                            val transformed = ne.ze_2.d(manager.offsetMapping.b(offset), 0, layoutText.b.length)
                                            val x = Float.fromBits((layout.d(position) shr 32).toInt())
                                            val textLayout = layout.a
                                            val paragraphs = textLayout.b
                                            val line = paragraphs.d(transformed)
                                            val left = textLayout.d(line)
                                            val right = textLayout.e(line)
                                            // min and max order the line's two edges before they
                                            // are used as bounds, so the call holds whichever of
                                            // left and right is larger.
                                            val clamped = ne.ze_2.c(x, min(left, right), max(left, right))
                                            // The result is only replaced when the u3.l_2.a check
                                            // on size passes, or when x is no farther from clamped
                                            // than half the high 32 bits of size taken as an
                                            // integer.
                                            if (u3.l_2.a(size, 0L) || !(abs(x - clamped) > (size shr 32).toInt() / 2)) {
                                                val top = paragraphs.f(line)
                                                // Vertical centre of the line: with top 10 and
                                                // bottom 30 this is (30 - 10) / 2 + 10 = 20.
                                                val center = (paragraphs.b(line) - top) / 2 + top
                                                // Clamped x goes into the high half and the centre
                                                // into the low half; the mask stops the sign
                                                // extension of a negative centre's bits from
                                                // overwriting the x bits.
                                                result = (clamped.toRawBits().toLong() shl 32) or
                                                    (center.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return d2.b_2(result)
            }
            1 -> {
                val guard = arg1 as ActionGuard
                val action = arg2 as () -> Unit
                if (!guard.blocked) {
                    action()
                }
                return Unit
            }
            2 -> {
                (arg1 as (String) -> Unit).invoke(arg2 as String)
                return Unit
            }
            3 -> {
                (arg1 as (String) -> Unit).invoke((arg2 as h1.y0_2).value as String)
                return Unit
            }
            4 -> {
                val editor = arg1 as CreationEditor
                // A trigger while loading does nothing.
                if (!((arg2 as h1.y0_2).value as CreationUiState).isLoading) {
                    editor.refresh()
                }
                return Unit
            }
            5 -> {
                val editor = arg1 as CreationEditor
                // Only the id is taken from the passed layer; the layer is looked up again in the
                // current creation, so a stale Layer copy still acts on the latest state.
                val id = (arg2 as Layer).id
                val uiState = editor.uiState
                val creation = (uiState.value as CreationUiState).creation
                if (creation != null) {
                    val layer = (creation.layers as Iterable<Layer>).firstOrNull { it.id == id }
                    // The toggle is ignored when the layer no longer exists, while loading, or
                    // while an export is pending.
                    if (layer == null || (uiState.value as CreationUiState).isLoading || creation.pendingExport != null) {
                        return Unit
                    }
                    // Disabling needs no asset and is committed at once; enabling may need a load
                    // first.
                    if (layer.isEnabled) {
                        editor.updateLayer(layer.copy(isEnabled = false))
                        editor.commit()
                        return Unit
                    }
                    val asset = ym.m_2.H(creation.assets) as AssetRef?
                    if (asset != null) {
                        val key = asset.key ?: return Unit
                        if (creation.cachedAsset != null && creation.cachedAssetKey == key) {
                            editor.updateLayer(layer.copy(isEnabled = true))
                            editor.commit()
                            return Unit
                        }
                        // Retries until i accepts a copy built from the value just read; setting
                        // isLoading here makes later toggles stop at the isLoading check above
                        // while it stays set.
                        while (true) {
                            val value = uiState.value
                            if (uiState.i(value, (value as CreationUiState).copy(isLoading = true, error = null, isDownloading = true))) break
                        }
                        // The load runs in editor.scope only after the state change, receiving the
                        // creation, key and layer id read here.
                        editor.scope.launch { editor.loadAsset(creation, key, id) }
                    }
                    return Unit
                }
                return Unit
            }
            6 -> {
                val editor = arg1 as CreationEditor
                val preset = arg2 as Preset
                // Kinds 6 and 7 differ only in applying a Preset or a Style; each edit is followed
                // by commit.
                editor.edit { preset.applyTo(it) }
                editor.commit()
                return Unit
            }
            7 -> {
                val editor = arg1 as CreationEditor
                val style = arg2 as Style
                editor.edit(style::applyTo)
                editor.commit()
                return Unit
            }
            8 -> {
                val style = arg1 as Style
                (arg2 as h1.y0_2).value = style.name
                return Unit
            }
            9 -> {
                (arg1 as SheetController).selectCategory((arg2 as Category).id)
                return Unit
            }
            10 -> {
                val viewModel = arg1 as MainViewModel
                val sheet = arg2 as SheetController
                viewModel.catalog.refresh()
                sheet.dismiss()
                return Unit
            }
            11 -> {
                val selection = arg1 as SelectionState
                val dialogVisible = arg2 as h1.y0_2
                val selected = selection.selected
                val albumId = selection.albumId
                // Deletion only happens when an album id is set, but dialogVisible is set to false
                // in every case.
                if (albumId != null) {
                    // The list is read before selected.k is called and before the coroutine
                    // starts, so delete receives the list as read here.
                    val items = selected.value as List<*>
                    selected.k(null, ym.t_2.a)
                    selection.scope.launch { selection.delete(items, albumId) }
                }
                dialogVisible.value = false
                return Unit
            }
            12 -> {
                (arg1 as SheetController).openItem((arg2 as Item).id)
                return Unit
            }
            13 -> {
                val first = arg1 as () -> Unit
                val second = arg2 as () -> Unit
                // Runs first and then second; if first throws, second does not run.
                first()
                second()
                return Unit
            }
            14 -> {
                (arg1 as MainViewModel).openSource((arg2 as ApplyState).source)
                return Unit
            }
            15 -> {
                val viewModel = arg1 as MainViewModel
                val target = arg2 as WidgetTarget
                // The target name is written to the store before the home state copy is updated.
                viewModel.store.put(target.name, "target")
                val homeState = viewModel.mutableHomeState
                while (true) {
                    val value = homeState.value
                    if (homeState.i(value, (value as HomeState).copy(target = target))) break
                }
                return Unit
            }
            16 -> {
                (arg1 as MainViewModel).openSource((arg2 as Shortcut).source)
                return Unit
            }
            17 -> {
                openUrl(arg1 as d.l_2, "https://play.google.com/store/apps/details?id=com.example.app", arg2 as MainViewModel)
                return Unit
            }
            18 -> {
                val progress = arg1 as h1.d1_2
                val total = arg2 as h1.e1_2
                // A total that is not positive yields 0 and avoids dividing by zero; otherwise
                // progress / total is passed with the bounds 0 and 1.
                return if (total.h() > 0) ne.ze_2.c(progress.h() / total.h(), 0.0f, 1.0f) else 0.0f
            }
            19 -> {
                val state: j0.d0_2 = arg1 as j0.c_2
                val flag = arg2 as h1.y0_2
                if (!state.k.a()) {
                    flag.value = true
                }
                return Unit
            }
            20 -> {
                val viewModel = arg1 as MainViewModel
                val refresh = arg2 as RefreshState
                val wallpaperId = viewModel.currentWallpaperId()
                val home = viewModel.homeState
                // True only when a wallpaper id exists, no refresh, download, upload or import is
                // active, permission is granted, no dialog is set and the frequency is Daily; any
                // single failing condition gives false.
                return !(wallpaperId == null || refresh.isRefreshing.value as Boolean ||
                    viewModel.downloads.current.value != null || viewModel.uploads.pending.value != null ||
                    viewModel.imports.current.value != null || !viewModel.hasWallpaperPermission() ||
                    (home.value as HomeState).dialog != null || (home.value as HomeState).frequency != Frequency.Daily)
            }
            21 -> {
                val viewModel = arg1 as MainViewModel
                val target = arg2 as ScreenTarget
                val controller = viewModel.applyController
                val state = controller.state
                // The screen changes only when the apply state is ready, not applying, settings
                // are not locked and the target is not Both; otherwise nothing changes and save is
                // not called.
                if ((state.value as ApplyState).isReady() && !(state.value as ApplyState).isApplying &&
                    !(controller.settingsProvider.get().settings.value as Settings).locked && target != ScreenTarget.Both
                ) {
                    while (true) {
                        val value = state.value
                        if (state.i(value, (value as ApplyState).copy(screen = target))) break
                    }
                    controller.save()
                }
                return Unit
            }
            22 -> {
                val viewModel = arg1 as MainViewModel
                val mode = arg2 as ApplyMode
                val controller = viewModel.applyController
                val state = controller.state
                // Same gates as kind 21 but without the Both restriction; the message is cleared
                // together with the new mode.
                if ((state.value as ApplyState).isReady() && !(state.value as ApplyState).isApplying &&
                    !(controller.settingsProvider.get().settings.value as Settings).locked
                ) {
                    while (true) {
                        val value = state.value
                        if (state.i(value, (value as ApplyState).copy(mode = mode, message = null))) break
                    }
                    controller.save()
                }
                return Unit
            }
            23 -> {
                val cursor = arg1 as PageCursor
                val count = arg2 as h1.e1_2
                // True when count is positive and the current page is below it: with count 5,
                // current 4 gives true and current 5 gives false.
                return !(count.h() <= 0 || cursor.current.h() >= count.h())
            }
            24 -> {
                (arg1 as (Any?) -> Unit).invoke((arg2 as FontOption).font.family)
                return Unit
            }
            25 -> {
                val block = arg1 as (Any?) -> Unit
                val key = arg2
                block.invoke(key)
                return Unit
            }
            26 -> {
                val tag = arg1 as Tag
                val query = arg2 as h1.y0_2
                // Choosing the tag already in the query resets the query to an empty string; any
                // other tag replaces it with its name.
                query.value = if (query.value as String? == tag.name) "" else tag.name
                return Unit
            }
            27 -> {
                (arg1 as (MediaFile) -> Unit).invoke(arg2 as MediaFile)
                return Unit
            }
            28 -> {
                val context = arg1 as Context
                val file = arg2 as MediaFile
                // Starts a VIEW intent for the file's path; startActivity throws
                // ActivityNotFoundException when nothing can handle it.
                context.startActivity(Intent("android.intent.action.VIEW", me.y6_2.b(context, file.path)))
                return Unit
            }
            else -> {
                (arg1 as MediaActions).open(arg2 as MediaFile, false)
                return Unit
            }
        }
    }
}
