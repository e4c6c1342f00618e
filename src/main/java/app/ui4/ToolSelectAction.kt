package app.ui4

/**
 * A tap on an editor tool tab (EditorToolTabContent): while the editor is [enabled], [tool]
 * becomes the selected tab. The draft, preview and panel states are handed in with it and stay as
 * they are.
 */
class ToolSelectAction(
    private val tool: String,
    private val enabled: Boolean,
    private val draftState: h1.y0_2<*>,
    private val previewState: h1.y0_2<*>,
    private val selectedTab: h1.y0_2<*>,
    private val panelState: h1.y0_2<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (enabled) (selectedTab as h1.y0_2<String?>).value = tool
    }
}
