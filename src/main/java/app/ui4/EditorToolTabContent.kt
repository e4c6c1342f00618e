/*
 * Draws one tab of the editor's tool row for tools[index]. It resolves a label for the tool id and
 * marks the tab selected when selectedTab holds the same id. It then passes
 * CategoryComposables.ToolTab a ToolSelectAction built from the tool, the enabled flag and the
 * four state holders. The dirty bits derived from changed decide whether the body runs or
 * composer.V() is called instead.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

class EditorToolTabContent(
    @JvmField val tools: List<*>,
    @JvmField val enabled: Boolean,
    @JvmField val draftState: h1.y0_2<*>,
    @JvmField val previewState: h1.y0_2<*>,
    @JvmField val selectedTab: h1.y0_2<*>,
    @JvmField val panelState: h1.y0_2<*>,
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = itemScopeArg as g0.b_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as h1.h0_2
        val changed = (changedArg as Number).toInt()
        var dirty: Int
        // Bits 1-2 are filled from the item-scope check and bits 4-5 from the index check, but
        // only when changed leaves them zero. Example: changed = 0 with both checks false gives
        // dirty = 2 or 16 = 18. Then 18 and 0x93 = 18, which is not 146, so the body runs.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            // Throws if index is outside tools or the entry is not a String.
            val tool = tools.get(index) as String
            composer.b0(1748927729)
            val label: String
            // Known ids use a string resource or a fixed key. Any other id falls back to the key
            // "editor_" + id, so "crop" looks up "editor_crop". Each branch uses its own group key
            // and closes it before the tab is drawn.
            when (tool) {
                "canvas" -> label = ComposeGroups.groupedString(composer, -1467597412, R.string.editor_tool_canvas,
                    composer, false)
                "filters" -> {
                    composer.b0(-1467594585)
                    label = StreakNotificationStrings.localizedString("editor_tab_tools", emptyArray(), composer)
                    composer.p(false)
                }
                "battery" -> label = ComposeGroups.groupedString(composer, -1467600166, R.string.battery_stickers,
                    composer, false)
                "presets" -> {
                    composer.b0(-1467589847)
                    label = StreakNotificationStrings.localizedString("editor_tab_presets", emptyArray(), composer)
                    composer.p(false)
                }
                "looks" -> label = ComposeGroups.groupedString(composer, -1467592459, R.string.looks_title, composer,
                    false)
                "photo" -> {
                    composer.b0(-1467602268)
                    label = StreakNotificationStrings.localizedString("photo_library", emptyArray(), composer)
                    composer.p(false)
                }
                else -> {
                    composer.b0(-1467587773)
                    label = StreakNotificationStrings.localizedString("editor_" + tool, emptyArray(), composer)
                    composer.p(false)
                }
            }
            val selected = selectedTab
            // A null selectedTab value matches no tool, so no tab is drawn as selected.
            val isSelected = (selected.value as String?) == tool
            val tag = "creation-tool-" + tool
            val tagModifier = y2.i0_2.v(x1.n_2.a, tag)
            val inputsChanged = composer.f(tool) or composer.g(enabled) or composer.f(draftState) or
                composer.f(previewState)
            val anyChanged = composer.f(selected) or inputsChanged or composer.f(panelState)
            var selectAction = composer.P()
            // The action is rebuilt if f or g reports that any captured input changed, or if
            // nothing is stored yet. Otherwise the stored ToolSelectAction is reused.
            if (anyChanged || selectAction === h1.k.a) {
                val action = ToolSelectAction(tool, enabled, draftState, previewState, selectedTab, panelState)
                composer.m0(action)
                selectAction = action
            }
            CategoryComposables.ToolTab(label, isSelected, tagModifier, selectAction as () -> Unit, composer, 0)
            composer.p(false)
        } else {
            composer.V()
        }
        return Unit
    }
}
